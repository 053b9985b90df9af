// Stand-in for the phone's network as the stand-ins of outside libraries see it: an address on the
// internet is reached at the app server's stand-in when the "mini.server" system property names it
// (./run and the tests set it), since these machines reach no outside host.
package com.yn.mini.device;

import okhttp3.HttpUrl;

public final class LocalServer {
    private LocalServer() {
    }

    /**
     * The URL with the scheme, host and port of -Dmini.server when that is set (path and query kept).
     */
    public static String url(String url) {
        String server = System.getProperty("mini.server");
        if (server == null) {
            return url;
        }
        HttpUrl s = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }
}
