// Stand-in for the channel SDK's role report (com.tygrm.sdk), which can't be had here: it keeps the fields set, to be logged.
package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

import java.util.LinkedHashMap;
import java.util.Map;

public class TYRUploadInfo {
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    public void setRoleid(String roleid) {
        fields.put("roleid", roleid);
    }

    public void setRolename(String rolename) {
        fields.put("rolename", rolename);
    }

    public void setRolelevel(String rolelevel) {
        fields.put("rolelevel", rolelevel);
    }

    public void setZoneid(String zoneid) {
        fields.put("zoneid", zoneid);
    }

    public void setZonename(String zonename) {
        fields.put("zonename", zonename);
    }

    public void setBalance(String balance) {
        fields.put("balance", balance);
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    public void setPartyname(String partyname) {
        fields.put("partyname", partyname);
    }

    public void setAttach(String attach) {
        fields.put("attach", attach);
    }

    public void setType(UserUploadType type) {
        fields.put("type", type);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
