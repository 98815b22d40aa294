/*
 * Models an access control policy as an owner grantee plus a list of grants, with string constants
 * naming the group grantee URIs and permission levels that grants can use.
 */
package alretor.gsanywhere.client.filechooser.s3;

import java.util.ArrayList;
import java.util.List;

public class AccessControlPolicy
{
    public static final String ALL_USERS_URI = "http://acs.amazonaws.com/groups/global/AllUsers";
    public static final String AUTHENTICATED_USERS_URI = "http://acs.amazonaws.com/groups/global/AuthenticatedUsers";
    public static final String LOG_DELIVERY_URI = "http://acs.amazonaws.com/groups/s3/LogDelivery";
    public static final String READ_ACP = "READ_ACP";
    public static final String WRITE_ACP = "WRITE_ACP";
    public static final String READ = "READ";
    public static final String WRITE = "WRITE";
    public static final String FULL_CONTROL = "FULL_CONTROL";

    private Grantee owner = null;
    /**
     * Created empty by the constructor and never replaced; getGrants hands out this same list, so
     * callers add grants to it directly.
     */
    private List grants = null;

    public AccessControlPolicy()
    {
        grants = new ArrayList();
    }

    public Grantee getOwner()
    {
        return owner;
    }

    public void setOwner(Grantee owner)
    {
        this.owner = owner;
    }

    public List getGrants()
    {
        return grants;
    }
    
}
