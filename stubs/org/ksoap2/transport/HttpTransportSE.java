// Stand-in for ksoap2's HttpTransportSE: SOAP 1.1 over HttpURLConnection.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import org.w3c.dom.Node;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Posts the envelope's object and puts the reply's first body element, as a SoapObject, into envelope.bodyIn. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        SoapObject out = (SoapObject) envelope.bodyOut;
        if (out != null) {
            xml.append('<').append(out.name).append(" xmlns=\"").append(out.namespace).append("\">");
            for (int n = 0; n < out.names.size(); n++) {
                xml.append('<').append(out.names.get(n)).append('>')
                        .append(String.valueOf(out.values.get(n)).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                        .append("</").append(out.names.get(n)).append('>');
            }
            xml.append("</").append(out.name).append('>');
        }
        xml.append("</soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream os = connection.getOutputStream()) {
            os.write(xml.toString().getBytes("UTF-8"));
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node response;
        // A non-2xx status makes getInputStream throw here, whereas ksoap2 reads the error stream
        // and parses a SOAP fault from it.
        try (InputStream is = connection.getInputStream()) {
            response = factory.newDocumentBuilder().parse(is).getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
        }
        while (response.getNodeType() != Node.ELEMENT_NODE) {
            response = response.getNextSibling();
        }
        SoapObject in = new SoapObject(response.getNamespaceURI(), response.getLocalName());
        for (Node p = response.getFirstChild(); p != null; p = p.getNextSibling()) {
            if (p.getNodeType() == Node.ELEMENT_NODE) {
                // Each property becomes the element's plain text, so nested elements collapse into
                // one string, whereas ksoap2 builds nested SoapObjects and SoapPrimitive values.
                in.addProperty(p.getLocalName(), p.getTextContent());
            }
        }
        envelope.bodyIn = in;
    }
}
