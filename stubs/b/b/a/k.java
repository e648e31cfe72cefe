// Stand-in for the SOAP client's envelope (ksoap2 SoapSerializationEnvelope): the outgoing object and the reply.
package b.b.a;

public class k {
    /** dotNet: properties are written in the method's namespace */
    public boolean q;
    /** bodyIn: the reply object, an i */
    public Object a;
    /** bodyOut */
    public Object bodyOut;

    public k(int version) {
    }

    /** setOutputSoapObject */
    public void a(Object soapObject) {
        bodyOut = soapObject;
    }
}
