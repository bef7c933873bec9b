package com.telvano.bingmofang.Http;

/**
 * 服务器地址
 * <p>
 * The base URL comes from the system property "bingmofang.server" (read on every call, so it can
 * be changed at run time), and defaults to a local backend, e.g. "http://127.0.0.1:8080".
 */
public class Domain {

    public static final String SERVER_PROPERTY = "bingmofang.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            server = DEFAULT_SERVER;
        }
        return server.trim();
    }

    /**
     * Joins the base URL and the path with exactly one "/", whether or not the path starts with
     * one: "/user/login" and "user/login" both give "http://127.0.0.1:8080/user/login", and ""
     * gives "http://127.0.0.1:8080/". A null path counts as "".
     */
    public static String getUrl(String path) {
        String base = getServer();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return base + "/" + p;
    }
}
