// Stand-in for ksoap2's SoapSerializationEnvelope: the outgoing object and the reply.
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
    /** properties are written in the method's namespace */
    public boolean dotNet;
    /** the reply object, a SoapObject */
    public Object bodyIn;
    public Object bodyOut;

    /**
     * Ignores version, which ksoap2 stores on the envelope.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
