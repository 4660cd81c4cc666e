/**
 * Stand-in for the app's own API server: the endpoint groups of com.evsavel.stubserver.StubServer.
 * Each public class here implementing com.evsavel.stubserver.Endpoints is registered at start; a
 * part adds its endpoints in a file of its own here (see StubServer's header).
 */
package com.evsavel.stubserver.endpoints;
