package alretor.gsanywhere.client.filechooser.s3;

/**
 * Simple object representing a grantee of an ACL permission.
 */
public class Grantee {

	public final static String TYPE_GROUP           = "Group";
	public final static String TYPE_CANONICAL_USER  = "CanonicalUser";

    private String id = null;
    private String displayName = null;
    private String uri = null;
    /**
     * This default is always replaced by the constructor, even with null.
     */
    private String type = TYPE_CANONICAL_USER;
    /**
     * The constructor leaves the permission null until setPermission is called.
     */
    private String permission=null;

    /**
     * Constructs an new grantee instance based on the supplied
     * values. Parameters may be <tt>null</tt>.
     *
     * @param displayName The printable name of the named entity.
     * @param id the id or canonical user id of the named entity.
     * @param uri the uri of the entity.
     * @param type The type of entity, e.g. CanonicalUser or Group.
     */
    public Grantee(String displayName, String id, String uri, String type){
        // Any argument may be null, and none is checked.
        this.displayName = displayName;
        this.id = id;
        this.uri = uri;
        this.type = type;
    }

    /**
     * The id of this grantee
     */
    public String getId(){
        return id;
    }
    
    public void setPermission(String permission){
        this.permission=permission;
    }
    
    /**
     * The display name of this grantee.
     */
    public String getDisplayName(){
        return displayName;
    }

    /**
     * The uri of this grantee.
     */
    public String getUri(){
        return uri;
    }

    /**
     * The type of this grantee
     */
    public String getType(){
        return type;
    }
    
    /**
     * The permission of this grantee
     */
    public String getPermission(){
        return permission;
    }

}
