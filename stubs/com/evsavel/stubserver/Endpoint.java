package com.evsavel.stubserver;

/**
 * Stand-in for the app's own API server (see StubServer): one endpoint of it. Gets the request and
 * the server (for its Store) and returns the answer: a JsonElement or String (sent as JSON), a
 * byte[] (sent as is), or a StubServer.Reply (status, type and body chosen by the endpoint).
 */
public interface Endpoint {
    Object answer(StubRequest request, Store store) throws Exception;
}
