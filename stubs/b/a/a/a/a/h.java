// Stand-in for the multipart upload entity (httpmime MultipartEntity), which it extends.
package b.a.a.a.a;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class h extends MultipartEntity {

    /** addPart */
    public void a(String name, ContentBody body) {
        addPart(name, body);
    }
}
