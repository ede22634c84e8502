/*
 * Carries one pincode string, which Gson writes under the JSON key "pincode" for a serviceability
 * call.
 */
package com.dorlavik.consumerapp.network.requests.serviceability;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceabilityRequest {

    @SerializedName("pincode")
    @Expose
    public String pincode;

    public ServiceabilityRequest(String pincode){
        this.pincode = pincode;
    }
}
