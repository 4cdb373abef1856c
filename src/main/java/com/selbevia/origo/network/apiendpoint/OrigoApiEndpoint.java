/*
 * Immutable description of one request. The constructor takes the method, path and body, and fixes
 * the content type.
 */
package com.selbevia.origo.network.apiendpoint;

/**
 * One call of the endpoint API, as ApiClient sends it: method, path under the base URL, body and
 * its content type.
 */
public final class OrigoApiEndpoint {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    private static final String JSON = "application/json; charset=utf-8";

    private final HttpMethod httpMethod;
    private final String path;
    private final String body;
    private final String contentType;

    public OrigoApiEndpoint(HttpMethod httpMethod, String path, String body) {
        this.httpMethod = httpMethod;
        this.path = path;
        // A null body becomes the empty string, so getBody never returns null.
        this.body = body != null ? body : "";
        // Every endpoint is sent as UTF-8 JSON, because no constructor takes another content type.
        this.contentType = JSON;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getPath() {
        return path;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }
}
