/*
 * SAX handler that turns a bucket listing into a list of RemoteFileEntry items. startElement
 * clears the per-entry fields when a Contents or CommonPrefixes element opens. endElement stores
 * Key, Prefix, Size and LastModified text, and when the entry closes it builds an item. In
 * recursive mode each key is cut below the prefix to its first path segment, so nested keys
 * collapse into one folder entry and duplicates are dropped. Otherwise each key becomes a file
 * entry as is. IsTruncated and the last Key seen let callers continue a cut-off listing.
 */
package alretor.gsanywhere.client.filechooser.s3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileTypeMap;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The list bucket parser class.
 */
public class ListBucketParser extends DefaultHandler{
	
	// XML Schema
	public static final String NS_LIST_BUCKET_RESULT = "ListBucketResult";
	public static final String TAG_CONTENTS = "Contents";
	public static final String TAG_KEY = "Key";
	public static final String TAG_IS_TRUNCATED = "IsTruncated";
	public static final String TAG_LAST_MODIFIED = "LastModified";
	public static final String TAG_COMMON_PREFIXES = "CommonPrefixes";
	public static final String TAG_PREFIX = "Prefix";
	public static final String TAG_SIZE = "Size";
	
    public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    
	// Log settings
	private static final String LOG_TAG = ListBucketParser.class.getName();
	
	private SimpleDateFormat dateFormat = null;

	private boolean inEntry = false;
	private StringBuffer textBuffer = null;

	// XML parsing
	private RemoteFileEntry currentItem = null;
	/**
	 * Items accumulate across the whole parse, and nothing in this class clears the list, so
	 * reusing a parser keeps earlier items.
	 */
	private List items = null;
	private String currentPath = null;
	private String currentKey = null;
	private String currentSize = null;
	private String currentDate = null;
	private String prefix = null;
	
	// Settings
	private boolean recursive = true;
	private boolean folders = true;
	
	// Result truncated
	private boolean truncated = false;	
	/**
	 * Updated on every Key end tag, so after parsing it holds the last object key seen.
	 */
	private String lastKey = null;
	
	private FileTypeMap filter = null;

	private S3Settings s3Client = null;
	
	/**
	 * Constructor.
	 */
	public ListBucketParser(S3Settings s3Client) {
		super();
		// A fixed US locale and UTC make timestamp parsing independent of device settings.
		this.dateFormat = new SimpleDateFormat(DATE_PATTERN,Locale.US);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		this.items = new ArrayList();
		this.filter = new FileTypeMap();
		this.filter.loadExtensionMap(AppUtils.MIME_TYPES);
		this.s3Client = s3Client;
	}

    /**
     * Looks for an entry of the same type whose label equals the item's label; endElement uses it
     * to drop duplicates.
     */
    private FileItem findItem(List l,FileItem item){
    	FileItem found = null;
    	if(item!=null && l!=null){
    		Iterator it = l.iterator();
    		while(it.hasNext()){
    			FileItem i = (FileItem)it.next();
    			String n1 = item.getLabel();
    			String n2 = i.getLabel();
    			if(n1!=null && n2!=null && item.getType()==i.getType()){
    				if(n1.equals(n2)){
    					found = i;
    					break;
    				}
    			}
    		}
    	}
        return found;
    }	
	
    // Finds a file (type 0) with the same label as the given folder (type 1)
    private FileItem findFolder(List l,FileItem item){
    	FileItem found = null;
    	if(item!=null && l!=null && item.getType()==1){
    		Iterator it = l.iterator();
    		while(it.hasNext()){
    			FileItem i = (FileItem)it.next();
    			String n1 = item.getLabel();
    			String n2 = i.getLabel();
    			if(n1!=null && n2!=null && i.getType()==0){
    				if(n1.equals(n2)){
    					found = i;
    					break;
    				}
    			}
    		}
    	}
        return found;
    }	
    
    private long parseSize(String strSize){
    	// A missing or non-numeric size gives -1; a bad number is logged, not thrown.
    	long size = -1;
    	if(strSize!=null){
    		try{
    			size = Long.parseLong(strSize);
    		}catch(NumberFormatException nfe){
    			DebugLog.error(LOG_TAG, nfe.getMessage(), nfe);
    		}
    	}
    	return size;
    }
    
    /**
     * Set prefix.
     * @param prefix Parent folder
     */
    public void setPrefix(String prefix){
    	this.prefix = prefix;
    }
    
    /**
     * Set flag to list recursively all elements.
     * @param recursive True to list recursively all elements, false otherwise
     */
    public void setRecursive(boolean recursive){
    	this.recursive = recursive;
    }
    
    /**
     * Check if result is truncated.
     * @return True if result is truncated.
     */
    public boolean isTruncated(){
    	return truncated;
    }
    
    /**
     * Get last retrieved object key.
     * @return Last object key.
     */
    public String getLastKey(){
    	return this.lastKey;
    }
    
    /**
     * Parse date from string value.
     * @param strDate Date representation
     * @return Corresponding java.util.Date object
     */
    public Date parseDate(String strDate){   	
    	// Returns null for a missing or unparseable date, which endElement turns into -1.
    	Date date = null;
    	if(strDate!=null){
	    	try {					
	    		date = this.dateFormat.parse(strDate);
			} catch (ParseException pe) {
	            DebugLog.error(LOG_TAG, pe.getMessage(), pe);
			}			
    	}
    	return date;
    }

    /**
     * Set flag to list folders.
     * @param folders True to list folders.
     */
    public void setFolders(boolean folders){
    	this.folders = folders;
    }
    
	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}

	public void characters(char cc[],int start,int length){
		if(inEntry && textBuffer!=null){
			textBuffer.append(new String(cc,start,length));
		}
	}		
		
	/**
	 * @return the recursive
	 */
	public boolean isRecursive() {
		return recursive;
	}

	/**
	 * @return the folders
	 */
	public boolean isFolders() {
		return folders;
	}

	public void endElement(String namespaceURI,String localName,String qName){
		if(localName.equalsIgnoreCase(TAG_IS_TRUNCATED)){
			if(textBuffer!=null){
				String res = textBuffer.toString();
				// Any text other than "true" (in any case) counts as not truncated.
				if(res.equalsIgnoreCase("true")){
					truncated = true;
				}
				else{
					truncated = false;
				}
			}
		}
		else if(localName.equalsIgnoreCase(TAG_KEY)){
			if(textBuffer!=null){
				this.currentKey = textBuffer.toString();
				lastKey = currentKey;
			}
		}
		else if(localName.equalsIgnoreCase(TAG_PREFIX)){
			if(textBuffer!=null){
				// Prefix text also goes into currentKey, so CommonPrefixes entries are built the
				// same way as Contents entries.
				this.currentKey = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(TAG_SIZE)){
			if(textBuffer!=null){
				this.currentSize = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(TAG_LAST_MODIFIED)){
			if(textBuffer!=null){
				this.currentDate = textBuffer.toString();
			}
		}
		else if(localName.equalsIgnoreCase(TAG_CONTENTS) || localName.equalsIgnoreCase(TAG_COMMON_PREFIXES)){
			// Runs when an entry closes, using the Key or Prefix, Size and LastModified captured
			// since it opened.
			Date d = this.parseDate(currentDate);
			long lastModified = -1;
			if(d!=null){
				lastModified = d.getTime();
			}
			if(this.recursive){
				// Keys are forced to start with a slash so they can be compared with the prefix;
				// key docs/a.txt becomes /docs/a.txt.
				if(!currentKey.startsWith("/")){
					currentKey = "/"+currentKey;
				}
				// The prefix is stripped only when it is set and matches; prefix /docs/ with key
				// /docs/sub/b.txt leaves sub/b.txt.
				if(this.prefix!=null && !this.prefix.equals("") && currentKey.startsWith(this.prefix)){
					currentPath = currentKey.substring(prefix.length(), currentKey.length());
				}
				else{
					currentPath = currentKey;
				}
				// A slash left in the path marks a nested key, so only the first segment is kept
				// and the entry becomes a folder. For example, sub/b.txt gives path sub and key
				// /docs/sub/.
				int index = currentPath.indexOf("/");
				boolean folder = false;
				if(index>=0){
					currentPath = currentPath.substring(0, index);
					currentKey = prefix+currentPath+"/";
					folder = true;
				}
				// A path containing the _$folder$ marker also becomes a folder, named by the part
				// before the marker.
				index = currentPath.indexOf("_$folder$");
				if(index>=0){
					currentPath = currentPath.substring(0,index);
					currentKey = prefix+currentPath+"/";
					// Mark as folder
					folder = true;
				}
				// An empty path, as when the key equals the prefix, produces no item; currentItem
				// stays null until the next entry opens.
				if(currentItem==null && currentPath.length()>0){
					// 0: file, 1: folder
					int type = 0;
					if(folder){
						type = 1;
					}
					currentItem = new RemoteFileEntry(currentKey,currentPath,lastModified,parseSize(currentSize),type);
					if(this.s3Client!=null){
						this.s3Client.applyMirrorMode(currentItem);
					}
					// Only files get a content type and icon looked up from their name.
					if(!folder){
						currentItem.setContentType(this.filter.getContentTypeFor(currentItem.getLabel()));
						currentItem.setAttributes(filter.getIconFor(currentItem.getPath()));
					}
					// An item with the same label and type is added only once, so several nested
					// keys under one folder yield a single entry.
					if(this.findItem(items, currentItem)==null){
						// Not found
						if(folders){
						   // When folders are listed and a file with the same label already
						   // exists, the folder entry replaces that file in the list.
						   FileItem f = this.findFolder(items, currentItem);
						   if(f==null){
							   // Add item to list
							   items.add(currentItem);
						   }
						   else{
							   // Take over the date of the matching file entry
							   currentItem.setSize(f.getDate());
							   // Add item to list
							   items.add(currentItem);
							   // Remove found item
							   items.remove(f);
						   }
					   }
					   else{
						   // Add item to list
						   items.add(currentItem);
					   }   
					}
				}
			}
			else{
				// Non-recursive mode uses the full key as both key and path and always makes a
				// file entry, with no duplicate check.
				if(currentItem==null){
					currentPath = currentKey;
					currentItem = new RemoteFileEntry(currentKey,currentPath,lastModified,parseSize(currentSize),0);
					if(this.s3Client!=null){
						this.s3Client.applyMirrorMode(currentItem);
					}
					currentItem.setContentType(this.filter.getContentTypeFor(currentItem.getLabel()));
					currentItem.setAttributes(filter.getIconFor(currentItem.getPath()));
					items.add(currentItem);
				}
			}				
		}
		// Clearing the flag drops any text between this end tag and the next start tag.
		inEntry = false;
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) {
		this.textBuffer = new StringBuffer();
        inEntry = true;		
        // Per-entry fields are reset here, so values from a previous entry never carry into the
        // next one.
        if(localName.equalsIgnoreCase(TAG_CONTENTS) || localName.equalsIgnoreCase(TAG_COMMON_PREFIXES)){
        	this.currentItem = null;
    		this.currentKey = null;
    		this.currentSize = null;
    		this.currentDate = null;
        }
	}

}
