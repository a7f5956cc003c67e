package com.facebook;

import requests.RequestResponse;

/**
 * Stand-in for the Facebook Graph request (a sign-in and analytics service, GUIDE §7), under the
 * names the tasks use: b is the per-request callback, a its completion with the response.
 */
public class GraphRequest {
    public interface b {
        void a(RequestResponse response);
    }
}
