package com.facebook;

import requests.RequestResponse;

/**
 * Stand-in for the Facebook Graph request (a sign-in and analytics service): Callback is the
 * per-request callback, onCompleted its completion with the response.
 */
public class GraphRequest {
    public interface Callback {
        /**
         * Facebook's callback receives a GraphResponse; here the response is a RequestResponse.
         */
        void onCompleted(RequestResponse response);
    }
}
