package com.evsavel.stubserver;

/**
 * Stand-in for the app's own API server (see StubServer): a group of endpoints. Every class in the
 * package com.evsavel.stubserver.endpoints that implements this interface (public, with a public
 * no-argument constructor) is found and registered when the server starts; see StubServer.
 */
public interface Endpoints {
    void register(StubServer server);
}
