// Stand-in for the multipart file part (httpmime FileBody), which it extends.
package b.a.a.a.a.a;

import org.apache.http.entity.mime.content.FileBody;

import java.io.File;

public class d extends FileBody {

    public d(File file) {
        super(file);
    }
}
