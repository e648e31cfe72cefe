// Stand-in for the multipart text part (httpmime StringBody), which it extends.
package b.a.a.a.a.a;

import org.apache.http.entity.mime.content.StringBody;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class e extends StringBody {

    public e(String text, Charset charset) throws UnsupportedEncodingException {
        super(text, charset);
    }
}
