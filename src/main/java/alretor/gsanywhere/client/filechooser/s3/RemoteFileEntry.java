/*
 * Holds metadata for one remote entry as a FileItem, mapping interface getters onto its own
 * fields. Several getters read differently named fields: getName and getUri return the path,
 * getLabel the name, getPath the content type, getIconResId the attributes, and getChildCount the
 * rank set by setMode. Likewise getModified returns the created time and isEditable the flag
 * passed in as hidden. Others return constants: true from isReadable, exists and matchesType,
 * false from isHidden and isSystem, and null from getMimeType and getExtension.
 */
package alretor.gsanywhere.client.filechooser.s3;

import android.graphics.Bitmap;

import alretor.gsanywhere.client.filechooser.FileItem;

public class RemoteFileEntry implements FileItem{

	private String path=null;
	private String name=null;
	private long size=-1;
	private long lastModified=-1;
	private String displayName=null;
	private long createdTime=-1;
	private long accessTime=-1;
	private int type=-1;
	private int rank=-1;
	private int level=-1;
	private String contentType=null;
	private boolean selected=false;
	private int attributes=-1;
	private Bitmap thumbnail=null;
	private boolean hidden=false;
	private Object tag=null;
	private String previewUrl=null;
	private long cacheTime=-1;		
	private long transferred=0;
	

	/**
	 * Shorter form with attributes -1, flag false and no content type.
	 */
	public RemoteFileEntry(String path, String name, long date, long size, int callback){
		this(path, name, date, size, callback, -1, false, null);
	}
	
	public RemoteFileEntry(String path, String name, long date, long size, int option, int attributes, boolean flag, String itemText){
		super();
		this.path=path;
		this.name=name;
		this.lastModified=date;
		this.type=option;
		this.size=size;
		this.attributes=attributes;
		this.hidden=flag;
		this.contentType=itemText;
		this.previewUrl=null;
		this.cacheTime=-1;
		this.transferred=0;
		this.rank=-1;
		this.level=-1;
	}
	
	@Override
	public int compareTo(Object o) {
		return matchIdentity((FileItem)o);
	}

	/**
	 * Returns 0 only when the other item has the same non-null getName and the same type,
	 * otherwise -1. compareTo therefore only separates equal from unequal entries.
	 */
	public int matchIdentity(FileItem item) {
		int result=-1;
		if(item!=null && item instanceof FileItem){
			String arg0=((FileItem)item).getName();
			String arg1=getName();
			if(arg0!=null && arg1!=null){
				if(item.getType()==getType()){
					if(arg0.equals(arg1)){
						result=0;
					}
				}
			}
		}
		return result;
	}
	
	@Override
	public long getDate() {
		return lastModified;
	}

	@Override
	public String getDescription() {
		return displayName;
	}

	@Override
	public long getSize() {
		return size;
	}

	@Override
	public long getAccessed() {
		return accessTime;
	}

	@Override
	public long getModified() {
		return createdTime;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public int getChildCount() {
		return rank;
	}

	@Override
	public String getPath() {
		return contentType;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	
	@Override
	public int getIconResId() {
		return attributes;
	}

	@Override
	public boolean isSystem() {
		return false;
	}

	@Override
	public String getParentPath() {
		return previewUrl;
	}

	@Override
	public long getDuration() {
		return cacheTime;
	}

	@Override
	public boolean isReadable() {
		boolean result=false;
		result=true;
		return result;
	}

	@Override
	public boolean exists() {
		boolean result=false;
		result=true;
		return result;
	}

	@Override
	public Bitmap getThumbnail() {
		return thumbnail;
	}

	@Override
	public long getOffset() {
		return transferred;
	}

	
	@Override
	public boolean isEditable() {		
		return hidden;
	}

	/**
	 * The mode is kept in rank, so getChildCount reports it afterwards.
	 */
	@Override
	public void setMode(int mode){
		this.rank=mode;
	}
	
	public void setThumbnail(Bitmap bitmap){
		this.thumbnail=bitmap;
	}
	
	public void setCacheTime(long time){
		this.cacheTime=time;
	}
	
	public void setDisplayName(String text){
		this.displayName=text;
	}
	
	public void setPreviewUrl(String preview){
		this.previewUrl=preview;
	}
	
	public void setCreatedTime(long time){
		this.createdTime=time;
	}
	
	public void setAccessTime(long acc){
		this.accessTime=acc;
	}
	
	public void setAttributes(int attr){
		this.attributes=attr;
	}
	
	public void setContentType(String type){
		this.contentType=type;
	}
	
	@Override
	public String getName()
	{
		return path;
	}
	
	/**
	 * Entries of other types ignore the call and keep their current selection.
	 */
	@Override
	public void setSelected(boolean test){
		// Only entries of type 1 (folder) or 0 (file) can be selected
		if(getType()==1 || getType()==0){
			this.selected=test;
		}
	}
	
	@Override
	public boolean isSelectable(){
		return selected;
	}
	
	public void setSize(long fileSize){
		this.lastModified=fileSize;
	}

	/**
	 * Returns whatever object was last passed to setTag, or null.
	 */
	@Override
	public Object getItemValue(){
		return this.tag;
	}
	
	@Override
	public String getLabel() {
		return name;
	}

	public void setTag(Object object){
		this.tag=object;
	}

	@Override
	public void setLevel(int param){
		this.level=param;
	}

	@Override
	public String getUri(){
		return getName();
	}

	@Override
	public String getMimeType(){
		return null;
	}

	@Override
	public String getExtension(){
		return null;
	}
	
	public void setTransferred(long param){
		this.transferred=param;
	}

	@Override
	public boolean matchesType(int option, int callback) {
		return true;
	}

	@Override
	public int getLevel() {
		return level;
	}
	
}
