/*
 * Lazily created singleton that joins a base URL and path segments with '/' separators.
 */
package com.talnotra.xumnew.http;

import java.util.List;

public class UrlBuilder {
    private static UrlBuilder instance = null;

    protected UrlBuilder(){}

    public static UrlBuilder getInstance(){
        if(instance == null) instance = new UrlBuilder();
        return instance;
    }

    /**
     * Appends the path parts to the base url in reverse list order.
     */
    public String buildUrl(String url,List path){
        if(url == null || path == null)return null;

        StringBuffer buffer = new StringBuffer();
        if(buffer == null)return null;
        buffer.append(url);

        for(int i = path.size() - 1;i >= 0;i--){
            String str = (String)path.get(i);
            // Null and empty segments are skipped. For example, base u with ["a", "", "b"] gives
            // u/b/a.
            if(str != null && str.length() > 0){
                buffer.append('/');
                buffer.append(str);
            }
        }

        return buffer.toString();
    }

}
