package api;

import gms.ApiClient;

// The client of the platform's location provider.
public class LocationProviderClient extends ApiClient {
}
