// Stand-in for the channel SDK's role report types (com.tygrm.sdk), which can't be had here.
package com.tygrm.sdk.constan;

public enum UserUploadType {
    CREATE_ROLE, JOIN_SERVER, UPGRADE
}
