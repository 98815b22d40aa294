/*
 * Keeps the settings of one storage alias at a time, on top of the inherited S3Client state, and
 * moves them between these fields, SharedPreferences, Properties export files and a remote
 * authentication service. Per-alias preference keys carry an "[alias]" suffix and global keys do
 * not. Methods that walk every alias load each one into these same fields and then reload the
 * session alias, so one instance holds one alias's values at any moment. Import goes through
 * loadStream or loadFromProperties and export through saveStream, and both reach preferences
 * through saveToPrefs. HTTP calls share the client from HttpClientManager, and their URLs pass
 * through toHttps.
 */
package alretor.gsanywhere.client.s3design;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Timer;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import alretor.gsanywhere.client.filechooser.FileChooserLayout;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileNameFilter;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.client.http.HttpClientManager;
import alretor.gsanywhere.client.s3.S3Client;
import alretor.gsanywhere.client.s32.S3GetRequest;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;
import alretor.gsanywhere.client.util.PbeCrypto;
import alretor.gsanywhere.client.util.TextHelper;
import alretor.gsanywhere.storage.StorageItem;
import alretor.gsanywhere.storage.StorageItemFilter;
import alretor.gsanywhere.storage.StorageItemViewHolder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds per-alias sync, directory, credential and display fields to the inherited access key,
 * secret key, bucket, endpoint, region, security token, storage class, encryption and virtual-host
 * values, and persists all of them together. The instance is mutable. Only authenticate,
 * findAliasesByExtId and findAliasesByWidgetId are synchronized, and the other alias-walking
 * methods change the loaded fields while they run.
 */
public class S3Settings extends S3Client {

    public static final String TAG = S3Settings.class.getName();

    /**
     * Chunk size in bytes that downloadFile uses when copying a response body to disk. It is a
     * mutable static, so a change affects every instance.
     */
    public static int BUFFER_SIZE = 4096;

    /**
     * File name of the cached plugin list. fetchRemotePlugins writes it and loadPluginsFromCache
     * reads it, both under the "private" folder of the context's cache directory.
     */
    public final static String LIST_FILE_NAME = "list.json";

    /** debug enabled */
    public final static boolean DEBUG_ENABLED = false;

    public final static String UUID_HEADER = "x-uuid";

    /** Import/export formats. */
    public static final int FORMAT_PROPERTIES = 0;
    /**
     * loadStream and saveStream test only for FORMAT_PROPERTIES. Any other value, FORMAT_XML
     * included, takes the XML path of java.util.Properties.
     */
    public static final int FORMAT_XML = 1;

    /** Encryption levels. */
    public static final String ENCRYPTION_LEVEL_KEY = "encryption.level";
    /**
     * loadStream and saveStream compare only against ENCRYPTION_NONE, ignoring case. pwd, value,
     * full or any other non-null string all cause the secret key to be encrypted on export and
     * decrypted on import.
     */
    public static final String ENCRYPTION_NONE = "none";
    public static final String ENCRYPTION_PWD = "pwd";
    public static final String ENCRYPTION_VALUE = "value";
    public static final String ENCRYPTION_FULL = "full";

    public static final String BUILTIN = "BUILTIN";

    public static final String DEFAULT_LIMIT = "20";

    /** General use prefs. */
    public static final String KEY_KEYID = "s3.keyid";
    /**
     * Most of these keys are written per alias with a suffix, so the bucket of alias home is
     * stored under s3.bucket[home]. KEY_ALIASES, KEY_ALIAS, KEY_REMOVED_EXT_ID, KEY_KEYLCK,
     * KEY_SYNC_REPORT, KEY_SYNC_CRITERIA, KEY_UID, KEY_UUID, KEY_VERSION, KEY_EULA and
     * KEY_CP_EXTENSION are written without one.
     */
    public static final String KEY_KEY = "s3.key";
    public static final String KEY_BUCKET = "s3.bucket";
    /**
     * Every read and write in this class pairs this key with getEndpoint/setEndpoint, and pairs
     * KEY_BUCKET_LOCATION with getRegion/setRegion.
     */
    private static final String KEY_BUCKET_CREATION = "s3.bucketcreation";
    private static final String KEY_BUCKET_LOCATION = "s3.bucketlocation";
    /**
     * Every read and write in this class pairs this key with getSecurityToken/setSecurityToken.
     */
    public static final String KEY_ACL = "s3.acl";
    public static final String KEY_STORAGE_CLASS = "s3.storageclass";
    public static final String KEY_SERVER_ENCRYPTION = "s3.serverencryption";
    public static final String KEY_VIRTUAL_HOST = "s3.virtualhost";
    public static final String KEY_URL = "s3.url";
    private static final String KEY_POLICY = "s3.policy";
    private static final String KEY_SIGNATURE = "s3.signature";
    /**
     * Holds the alias names joined by commas. splitCommaList splits it back on every comma, so an
     * alias name containing a comma comes back as two aliases.
     */
    private static final String KEY_ALIASES = "s3.aliases";
    /**
     * Names the alias that loadFromPrefs falls back to when it is called without an explicit
     * alias.
     */
    public static final String KEY_ALIAS = "s3.alias";
    public static final String KEY_LOCALDIR = "s3.localdir";
    public static final String KEY_SYNC_LOCALDIR = "s3.sync.localdir";
    public static final String KEY_REMOTEDIR = "s3.remotedir";
    public static final String KEY_SYNC_REMOTEDIR = "s3.sync.remotedir";
    public static final String KEY_RESUME = "s3.resume";
    public static final String KEY_RETRY = "s3.retry";
    public static final String KEY_SECURITY_LEVEL = "s3.security.level";
    public static final String KEY_SECURITY_CATEGORIES = "s3.security.categories";
    public static final String KEY_SECURITY_AUTH_STATUS = "s3.security.authorizationstatus";
    public static final String KEY_DELIVERY_POLICY = "s3.delivery.policy";
    public static final String KEY_SYNC_SUPPORT = "s3.sync.support";
    public static final String KEY_SYNC_TYPE = "s3.sync.type";
    public static final String KEY_SYNC_REMOTE_EXCLUDES = "s3.sync.remotedir.excludes";
    public static final String KEY_SYNC_LOCAL_EXCLUDES = "s3.sync.localdir.excludes";
    public static final String KEY_SYNC_INCLUDE_DIRS = "s3.sync.includedirectories";
    public static final String KEY_SYNC_DELETE_DISCREPANCIES = "s3.sync.deletediscrepancies";
    public static final String KEY_SYNC_NETWORK = "s3.sync.network";
    public static final String KEY_SYNC_POWER = "s3.sync.power";
    public static final String KEY_SYNC_SCHEDULE = "s3.sync.schedule";
    public static final String KEY_SYNC_SCHEDULE_OFFSET = "s3.sync.schedule.offset";
    public static final String KEY_SYNC_LAST_DATE = "s3.sync.last.date";
    public static final String KEY_SYNC_CONNECTMODE = "s3.sync.connectmode";
    public static final String KEY_SYNC_BROWSERMODE = "s3.sync.browsermode";
    public static final String KEY_WIDGET_ID = "s3.widget.id";
    public static final String KEY_EXT_ID = "s3.ext.id";
    public static final String KEY_REMOVED_EXT_ID = "s3.removedextid";
    public static final String KEY_KEYLCK = "s3.keylck";
    public static final String KEY_AUTH_URL = "s3.auth.url";
    public static final String KEY_AUTH_LOGIN = "s3.auth.login";
    public static final String KEY_AUTH_PWD = "s3.auth.pwd";
    public static final String KEY_RESOURCES_DIR = "s3.resourcesdir";
    public static final String KEY_SYNC_REPORT = "s3.sync.report";
    public static final String KEY_SYNC_CRITERIA = "s3.sync.criteria";
    public static final String KEY_MEMBERSHIP = "s3.membership";
    public static final String KEY_UID = "s3.uid";
    public static final String KEY_UUID = "s3.uuid";
    private static final String KEY_VERSION = "s3.version";
    private static final String KEY_EULA = "s3.eula";
    private static final String KEY_CP_EXTENSION = "s3.cpextension";

    public final static String NAME_SIZE = "namesize";
    public final static String NAME_SIZE_DATE = "namesizedate";
    public final static String NAME_SIZE_DATE_NEWEST = "namesizedatenewest";

    /**
     * applyMirrorMode and canExcludeAll compare the sync type against exactly these two strings.
     * Any other sync type marks no root as source and allows no exclusion.
     */
    public final static String MIRROR_REMOTE = "mirrorremote";
    public final static String MIRROR_LOCAL = "mirrorlocal";

    public final static String REPORT_BEFORE = "reportbefore";
    public final static String REPORT_AFTER = "reportafter";
    public final static String REPORT_ALL = "reportall";

    /**
     * findAliasesWithLocalDirs treats a sync schedule equal to CACHE_NONE as no schedule, so such
     * an alias is left out of its result.
     */
    public final static String CACHE_NONE = "none";
    public final static String CACHE_HOURS_1 = "1";
    public final static String CACHE_HOURS_6 = "6";
    public final static String CACHE_HOURS_12 = "12";
    public final static String CACHE_HOURS_24 = "24";
    public final static String CACHE_HOURS_168 = "168";

    public final static String POWER_WIFI = "wifi";
    public final static String POWER_CONNECTED = "powerconnected";

    public final static String CONNECT_ONLINE = "online";
    public final static String CONNECT_OFFLINE = "offline";

    public final static String BROWSER_UNIFIED = "unified";
    public final static String BROWSER_REGULAR  = "regular";

    /**
     * These global credentials and sync options are shared by all aliases. A non-empty overall
     * login and password is sent by authenticateWithFallback and by both plugin list requests.
     */
    public static final String KEY_MEMBERSHIP_OVERALL = "s3.membership.overall";
    public static final String KEY_AUTH_LOGIN_OVERALL = "s3.auth.login.overall";
    public static final String KEY_AUTH_PWD_OVERALL = "s3.auth.pwd.overall";

    public static final String KEY_SYNC_NETWORK_OVERALL = "s3.sync.network.overall";
    public static final String KEY_SYNC_POWER_OVERALL = "s3.sync.power.overall";
    public static final String KEY_SYNC_SCHEDULE_OVERALL = "s3.sync.schedule.overall";
    public static final String KEY_SYNC_SCHEDULE_OFFSET_OVERALL = "s3.sync.schedule.offset.overall";
    public static final String KEY_SYNC_CONNECTMODE_OVERALL = "s3.sync.connectmode.overall";
    
    /**
     * Global display and transfer options. They are stored without an alias suffix, and loadStream
     * keeps the current value whenever an import file lacks one of them.
     */
    private static final String KEY_TIP = "s3.tip";
    private static final String KEY_FONT_SCALE = "s3.fontscale";
    private static final String KEY_LAYOUT = "s3.layout";
    private static final String KEY_HIDDEN_FILE = "s3.hiddenfile";
    private static final String KEY_FORCE_SSL = "s3.forcessl";
    private static final String KEY_HOME_DIR = "s3.homedir";
    private static final String KEY_WAKELOCK = "s3.transfer.wakelock";
    private static final String KEY_UNLOCK_VERSION = "s3.unlockversion";
    
    private static final String UNLOCK_PASSWORD_TOKEN = "{core.unlock.password}";

    /** Authentication request parameters. */
    public static final String PARAM_PROTOCOL_VERSION = "protocolversion";
    /**
     * Sent as the protocolversion form field by authenticate, fetchPluginAdmins and
     * fetchRemotePlugins.
     */
    public static final String PROTOCOL_VERSION = "2";
    public static final String PARAM_AUTH_URL = "authurl";
    public static final String PARAM_UID = "uid";
    public static final String PARAM_LOGIN = "login";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_ENCRYPT = "encrypt";
    public static final String PARAM_HASH = "hash";
    public static final String PARAM_LOGIN_MODE = "loginmode";
    public static final String PARAM_APP_CATEGORY = "appcategory";
    public static final String PARAM_LOGIN_ACTION = "loginaction";
    public static final String PARAM_NONE = "None";
    public static final String TODO_AUTH_VALIDATE = "authvalidate";
    public static final String TODO_AUTH = "auth";

    /** Results. */
    public static final int RESULT_SUCCESS = 1;
    /**
     * authenticate returns RESULT_INITIAL when every attempt throws. It also returns it when a
     * response carrying auth-version has a status other than 200, 403 or 404.
     */
    public static final int RESULT_INITIAL = 2;
    public static final int RESULT_FORBIDDEN = 3;
    public static final int RESULT_NOT_FOUND = 4;
    public static final int RESULT_NO_VERSION = 5;
    public static final int RESULT_UID_DISABLED = 6;

    /** Separator to use for comma list. */
    public static final String LIST_SEPARATOR = ",";

    /** Prefixes. */
    public static final String FILE_PREFIX = "file://";

    /** List of mirror mode values. */
    public static Map MIRROR_MODE_MAP = new HashMap();
    /**
     * Each *_MAP maps a list position to the entry at that position of its *_VALUES array, and the
     * static block fills them. MIRROR_MODE_MAP is created here because the static block runs after
     * it and writes into it, while the other maps are created inside the block.
     */
    public static String[] MIRROR_MODE_VALUES = new String[0];

    /** List of cache hours values. */
    public static Map CACHE_HOURS_MAP = null;
    public static String[] CACHE_HOURS_VALUES = new String[0];

    /** List of report mode values. */
    public static Map REPORT_MODE_MAP = null;
    public static String[] REPORT_MODE_VALUES = new String[0];

    /** List of name size values. */
    public static Map NAME_SIZE_MAP = null;
    public static String[] NAME_SIZE_VALUES = new String[0];

    /** List of sync interval values. */
    public static Map SYNC_INTERVAL_MAP = null;
    public static String[] SYNC_INTERVAL_VALUES = new String[0];

    /** List of connect mode. */
    public static Map CONNECT_MODE_MAP = null;
    public static String[] CONNECT_MODE_VALUES = new String[0];

    /** List of browser mode. */
    public static Map BROWSER_MODE_MAP = null;
    public static String[] BROWSER_MODE_VALUES = new String[0];

    /** List of region names. */
    public static Map REGION_MAP = null;
    public static String[] REGION_NAMES = new String[0];

    /**
     * Every preference value passes through this helper: saveToPrefs encrypts each value, and
     * loadFromPrefs and loadFromProperties decrypt each one. The helper's toUrl also decides which
     * storage URLs are accepted.
     */
    private TextHelper helper = null;

    /** Storage preferences. */
    private String storageUrl = null;
    /**
     * Per-alias values, null until the first load. loadFromPrefs, saveToPrefs, loadStream and
     * saveStream each copy these fields one key at a time, so adding a field means adding it to
     * all four and to clearAlias.
     */
    private String policy = null;
    private String signature = null;
    private String localDir = null;
    private String remoteDir = null;
    private String resume = null;
    private String retry = null;
    private String securityLevel = null;
    private String securityCategories = null;
    private String authorizationStatus = null;
    private String deliveryPolicy = null;
    private String syncType = null;
    private String syncLocalDir = null;
    private String syncRemoteDir = null;
    /**
     * Holds exact names excluded from sync. applyMirrorMode, findInList and toggleListItem compare
     * entries with String.equals, so a trailing slash or a difference in case counts as a
     * different entry.
     */
    private List localExcludes = null;
    private List remoteExcludes = null;
    private String deleteDiscrepancies = null;
    private String includeDirectories = null;
    private String syncNetwork = null;
    private String syncPower = null;
    private String connectMode = null;
    private String browserMode = null;
    private String syncReport = null;
    private String syncCriteria = null;
    private String syncSchedule = null;
    private String scheduleOffset = null;
    private String lastSyncDate = null;
    /**
     * Global settings from here to wakelock. They are saved without an alias suffix, so every
     * alias reads the same value.
     */
    private String tip = null;
    private String fontScale = null;
    private String layout = null;
    private String hiddenFile = null;
    private String forceSsl = null;
    private String homeDir = null;
    private String cpExtension = null;
    private String wakelock = null;
    
    /**
     * Global sync and authentication settings shared by all aliases. They are saved under the
     * *_OVERALL keys.
     */
    private String networkOverall = null;
    private String powerOverall = null;
    private String scheduleOverall = null;
    private String scheduleOffsetOverall = null;
    private String membershipOverall = null;
    private String connectModeOverall = null;

    private String version = null;
    private String eula = null;
    private String uid = null;
    private String uuid = null;
    private String widgetId = null;
    private String extId = null;
    private String keyLck = null;
    private String authUrl = null;
    private String authLogin = null;
    private String authPwd = null;
    private String authLoginOverall = null;
    private String authPwdOverall = null;
    /**
     * Defaults to PARAM_ENCRYPT. The password is sent as md5Hex only when this equals PARAM_HASH,
     * ignoring case, and otherwise as encryptValue's braced form. saveToPrefs does not persist it,
     * so it resets to the default with each new instance.
     */
    private String encryptMode = PARAM_ENCRYPT;
    private String membership = null;
    private String resourcesDir = null;

    /**
     * Persisted globally under KEY_UNLOCK_VERSION. isUnlocked compares a given value with the
     * app's version name.
     */
    private String unlockVersion = null;

    /** List of removed extension ids. */
    private List removedExtIds = null;

    private String loginAction = null;
    /**
     * Kept only in memory. It is never saved to preferences, and reset sets it back to null.
     */
    private FileChooserLayout selectedRoot =null;

    /**
     * loadFromPrefs replaces this with a new list on each call. An iterator taken from getAliases
     * before a reload therefore keeps walking the old list, and the alias-walking methods rely on
     * that.
     */
    private List aliases = null;
    /**
     * Name of the alias whose values the fields currently hold. While it is null or empty,
     * saveToPrefs and clearAlias use the unsuffixed keys.
     */
    private String alias = null;

    /**
     * Files of type 0 are checked against excludeFilter and directories of type 1 against
     * systemFilter in shouldIncludeItem. The constructor sets both filters.
     */
    private FileNameFilter excludeFilter = null;
    private FileNameFilter systemFilter = null;

    static{
        // Example of the lookups built here: CACHE_HOURS_MAP.get(3) returns "12", and
        // REPORT_MODE_MAP.get(0) returns reportall. Each value's position in its array is its key,
        // so reordering an array changes what a stored index means.
        MIRROR_MODE_VALUES = new String[]
                {MIRROR_REMOTE,MIRROR_LOCAL};
        MIRROR_MODE_MAP.put(0, MIRROR_MODE_VALUES[0]);
        MIRROR_MODE_MAP.put(1, MIRROR_MODE_VALUES[1]);

        CACHE_HOURS_MAP = new HashMap();
        CACHE_HOURS_VALUES = new String[]
            {CACHE_NONE, CACHE_HOURS_1, CACHE_HOURS_6, CACHE_HOURS_12, CACHE_HOURS_24, CACHE_HOURS_168};
        CACHE_HOURS_MAP.put(0, CACHE_HOURS_VALUES[0]);
        CACHE_HOURS_MAP.put(1, CACHE_HOURS_VALUES[1]);
        CACHE_HOURS_MAP.put(2, CACHE_HOURS_VALUES[2]);
        CACHE_HOURS_MAP.put(3, CACHE_HOURS_VALUES[3]);
        CACHE_HOURS_MAP.put(4, CACHE_HOURS_VALUES[4]);
        CACHE_HOURS_MAP.put(5, CACHE_HOURS_VALUES[5]);

        REPORT_MODE_MAP = new HashMap();
        REPORT_MODE_VALUES = new String[]
            {REPORT_ALL, REPORT_BEFORE, REPORT_AFTER};
        REPORT_MODE_MAP.put(0, REPORT_MODE_VALUES[0]);
        REPORT_MODE_MAP.put(1, REPORT_MODE_VALUES[1]);
        REPORT_MODE_MAP.put(2, REPORT_MODE_VALUES[2]);

        NAME_SIZE_MAP = new HashMap();
        NAME_SIZE_VALUES = new String[]
            {NAME_SIZE, NAME_SIZE_DATE, NAME_SIZE_DATE_NEWEST};
        NAME_SIZE_MAP.put(0, NAME_SIZE_VALUES[0]);
        NAME_SIZE_MAP.put(1, NAME_SIZE_VALUES[1]);
        NAME_SIZE_MAP.put(2, NAME_SIZE_VALUES[2]);

        // Sync intervals are stored as strings, and their map keys are the positions 0 to 3.
        SYNC_INTERVAL_MAP = new HashMap();
        SYNC_INTERVAL_VALUES = new String[]
            {"0","3","5","10"};
        SYNC_INTERVAL_MAP.put(0, SYNC_INTERVAL_VALUES[0]);
        SYNC_INTERVAL_MAP.put(1, SYNC_INTERVAL_VALUES[1]);
        SYNC_INTERVAL_MAP.put(2, SYNC_INTERVAL_VALUES[2]);
        SYNC_INTERVAL_MAP.put(3, SYNC_INTERVAL_VALUES[3]);

        CONNECT_MODE_MAP = new HashMap();
        CONNECT_MODE_VALUES = new String[]
            {CONNECT_OFFLINE, CONNECT_ONLINE};
        CONNECT_MODE_MAP.put(0, CONNECT_MODE_VALUES[0]);
        CONNECT_MODE_MAP.put(1, CONNECT_MODE_VALUES[1]);

        BROWSER_MODE_MAP = new HashMap();
        BROWSER_MODE_VALUES = new String[]
            {BROWSER_REGULAR,BROWSER_UNIFIED};
        BROWSER_MODE_MAP.put(0, BROWSER_MODE_VALUES[0]);
        BROWSER_MODE_MAP.put(1, BROWSER_MODE_VALUES[1]);

        // REGION_MAP is keyed by region code rather than by position. For example, "us-west-2"
        // gives the third entry of REGION_NAMES, so a lookup translates a stored region into its
        // display name.
        REGION_MAP = new HashMap();
        REGION_NAMES = new String[]
        {"US (Standard)", "US West (California)","US West (Oregon)","South America (Sao Paulo)",
         "EU (Ireland)", "ASIA (Singapore)", "ASIA (Tokyo)", "GovCloud (US)"};
        REGION_MAP.put("" , REGION_NAMES[0]);
        REGION_MAP.put("us-west-1" , REGION_NAMES[1]);
        REGION_MAP.put("us-west-2" , REGION_NAMES[2]);
        REGION_MAP.put("sa-east-1" , REGION_NAMES[3]);
        REGION_MAP.put("EU" , REGION_NAMES[4]);
        REGION_MAP.put("ap-southeast-1" , REGION_NAMES[5]);
        REGION_MAP.put("ap-northeast-1" , REGION_NAMES[6]);
        REGION_MAP.put("us-gov-west-1" , REGION_NAMES[7]);
    }

    /** Constructor. */
    public S3Settings(){
        super();
        // Creating the lists up front means the getters and the exclude lookups do not return null
        // before the first load. loadFromPrefs replaces them with lists from splitFileList and
        // splitCommaList, which are never null either.
        helper = new TextHelper();
        aliases = new ArrayList();
        localExcludes = new ArrayList();
        remoteExcludes = new ArrayList();
        removedExtIds = new ArrayList();

        // Each spec is a comma-separated pattern list handed to FileNameFilter. shouldIncludeItem
        // returns the filter's accepts result as is, so the pattern lists decide which files and
        // directories pass.
        excludeFilter = new FileNameFilter();
        excludeFilter.setIncludeSpec("*.exe,*.inf,*.vbs,*.wsf,*.bat,*.cmd,*.reg,*.ocx,*.dll,*.tlb");
        systemFilter = new FileNameFilter();
        systemFilter.setIncludeSpec("System Volume Information");

        // With no alias set, a saveToPrefs or clearAlias call made before any load works on the
        // unsuffixed keys.
        alias = null;
    }

    /**
     * Authenticates against the configured authentication URL,
     * optionally overriding the settings with the given credentials.
     */
    private synchronized int authenticate(HashMap userCredentials){
        // The result changes only once a response arrives. A run in which every attempt throws
        // therefore returns RESULT_INITIAL.
        int result = RESULT_INITIAL;

        // The defaults come from the currently loaded alias. The uid sent is that alias's ext id,
        // not getUid().
        String uid = getExtId();
        String authLogin = getAuthLogin();
        String authPwd = getAuthPwd();
        String authUrl = getAuthUrl();
        String encryptMode = getEncryptMode();
        String retryCmd = TODO_AUTH;

        // Each non-null map entry overrides one stored value on its own. For example, a map
        // holding only password keeps the stored URL, uid, login and mode.
        if (userCredentials != null){
            //Setting Credentials with parameters
            String authUrlTmp = (String)userCredentials.get(PARAM_AUTH_URL);
            if (authUrlTmp != null){
                authUrl = authUrlTmp;
            }

            String uidTmp = (String)userCredentials.get(PARAM_UID);
            if (uidTmp != null){
                uid = uidTmp;
            }

            String authLoginTmp = (String)userCredentials.get(PARAM_LOGIN);
            if (authLoginTmp != null){
                authLogin = authLoginTmp;
            }

            String authPwdTmp = (String)userCredentials.get(PARAM_PASSWORD);
            if (authPwdTmp != null){
                authPwd = authPwdTmp;
            }

            String encryptModeTmp = (String)userCredentials.get(PARAM_LOGIN_MODE);
            if (encryptModeTmp != null){
                encryptMode = encryptModeTmp;
            }

            String retryCmdTmp = (String)userCredentials.get(PARAM_LOGIN_ACTION);
            if (retryCmdTmp != null && retryCmdTmp.length() > 0){
                retryCmd = retryCmdTmp;
            }
        }

        // A null or empty login returns RESULT_NOT_FOUND without any network call.
        if (authLogin != null && authLogin.length() != 0){
            //Retry until the server answers
            boolean success = false;
            int count = 0;
            // Only an exception repeats the loop. Any HTTP response, whatever its status, sets
            // success and ends it.
            while (!success && count <= 3){

                count++;

                HttpPost httppost = null;

                try{
                    String encryptedPwd = authPwd;
                    // In hash mode the MD5 hex of the password is sent. Any other mode sends
                    // encryptValue's output, the hex of the encrypted UTF-8 bytes wrapped in
                    // braces. The mode string itself goes out as loginmode, so the server can tell
                    // the forms apart.
                    if (encryptMode.equalsIgnoreCase(PARAM_HASH))
                        encryptedPwd = new PbeCrypto().md5Hex(encryptedPwd);
                    else
                        encryptedPwd = encryptValue(encryptedPwd);

                    // The URL is rewritten to https only when forceSsl holds something other than
                    // false.
                    String authenticationUrl = toHttps(authUrl);

                    DebugLog.debug(TAG, "Authenticating: " + authenticationUrl + " Attempt " + count + "/3");
                    DefaultHttpClient client = getHttpClient();

                    //Connecting to DNN server
                    httppost = new HttpPost(authenticationUrl);
                    //Populating request parameters
                    List parameters = new ArrayList();
                    parameters.add(new BasicNameValuePair("todo", retryCmd));
                    parameters.add(new BasicNameValuePair(PARAM_PROTOCOL_VERSION, PROTOCOL_VERSION));
                    parameters.add(new BasicNameValuePair(PARAM_UID, uid));
                    parameters.add(new BasicNameValuePair(PARAM_LOGIN, authLogin));
                    parameters.add(new BasicNameValuePair(PARAM_PASSWORD, encryptedPwd));
                    parameters.add(new BasicNameValuePair(PARAM_LOGIN_MODE, encryptMode));
                    // Carries the current time in milliseconds, so the request body changes from
                    // one attempt to the next.
                    parameters.add(new BasicNameValuePair("rand", String.valueOf(System.currentTimeMillis())));

                    httppost.setEntity(new UrlEncodedFormEntity(parameters, "UTF8"));

                    HttpResponse res = client.execute(httppost);
                    int statusCode = res.getStatusLine().getStatusCode();

                    DebugLog.debug(TAG, "Authenticating: " + statusCode);

                    // The auth-version header marks a response as coming from the authentication
                    // service. Without it the status code is ignored and the result is
                    // RESULT_NO_VERSION.
                    Header header = res.getFirstHeader("auth-version");
                    if (header != null && header.getValue() != null){
                        DebugLog.debug(TAG, "Version: " + header.getValue());
                        if (statusCode == 200){
                            result = RESULT_SUCCESS;
                        }else if (statusCode == 404){
                            //Device is disabled
                            result = RESULT_NOT_FOUND;
                            // A 404 whose auth-code header reads uid or disabled, in any case,
                            // becomes RESULT_UID_DISABLED, and authenticateWithFallback does not
                            // retry after it. Any other 404 stays RESULT_NOT_FOUND.
                            Header codeHeader = res.getFirstHeader("auth-code");
                            if (codeHeader != null && codeHeader.getValue() != null){
                                if (codeHeader.getValue().equalsIgnoreCase("uid") ||
                                        codeHeader.getValue().equalsIgnoreCase("disabled")){
                                    result = RESULT_UID_DISABLED;
                                }
                            }
                        }else if (statusCode == 403){
                            result = RESULT_FORBIDDEN;
                        }
                    }else{
                        //Connection to DNN succeeded but it's not a DNN response
                        result = RESULT_NO_VERSION;
                    }
                    success = true;

                }catch(Exception e){
                    // After a failure the loop pauses 300 ms before the next attempt. An interrupt
                    // during the pause is swallowed and the loop goes on.
                    DebugLog.error(TAG, e.getMessage(), e);
                    //Add a break for 300ms here
                    try{
                        Thread.sleep(300);
                    }catch(InterruptedException ie){
                    }
                }finally{
                    // The request is aborted after every attempt, including ones that got a
                    // response, because the response body is never read here.
                    if (httppost != null){
                        try{
                            httppost.abort();
                        }catch(Exception e){
                            DebugLog.error(TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        }else{
            DebugLog.debug(TAG, "Authenticating with empty login is not allowed");
            result = RESULT_NOT_FOUND;
        }
        return result;
    }

    /**
     * Appends one StorageItem per PluginDetails entry to items without clearing it first. Uid,
     * Name, Path and Categories are required: a missing one makes getString throw JSONException,
     * and the entries already appended stay in the list. A null or empty string adds nothing.
     */
    private void parsePlugins(String strJson, String membership, List items, boolean isCache) throws JSONException{
        if (strJson != null && strJson.length() > 0){
            JSONObject jsonObject = new JSONObject(strJson);
            //Parsing main keys
            JSONArray pluginDetails = jsonObject.getJSONArray("PluginDetails");
            if (pluginDetails != null){
                for (int i = 0; i < pluginDetails.length(); i++){
                    JSONObject pluginDetail = pluginDetails.getJSONObject(i);
                    if (pluginDetail != null){
                        String uid = pluginDetail.getString("Uid");
                        String name = pluginDetail.getString("Name");
                        String path = pluginDetail.getString("Path");
                        String categories = pluginDetail.getString("Categories");

                        StorageItem item = new StorageItem();
                        item.setUid(uid);
                        item.setName(name);
                        item.setLocation(path);
                        item.setCategories(categories);
                        item.setMembership(membership);
                        item.setCached(isCache);

                        // Each optional field is copied only when present and not JSON null.
                        // Otherwise the item keeps whatever StorageItem sets by default.
                        if (!pluginDetail.isNull("SecurityLevel")){
                            item.setSecurityLevel(pluginDetail.getInt("SecurityLevel"));
                        }
                        if (!pluginDetail.isNull("SyncSupport")){
                            item.setSyncSupport(pluginDetail.getInt("SyncSupport"));
                        }
                        if (!pluginDetail.isNull("DeliveryPolicy")){
                            item.setDeliveryPolicy(pluginDetail.getInt("DeliveryPolicy"));
                        }
                        if (!pluginDetail.isNull("AuthorizationStatus")){
                            item.setAuthorizationStatus(pluginDetail.getBoolean("AuthorizationStatus"));
                        }
                        // Every parsed item is marked offline, whether it came from the network or
                        // from the cache. The isCache flag is what tells the two apart.
                        item.setOffline(true);

                        //Adding individual item
                        items.add(item);
                    }
                }
            }
        }
    }

    /**
     * Reads the list that fetchRemotePlugins saved at <cache dir>/private/list.json and parses it
     * with isCache true. When the file is absent the string stays null, so parsePlugins adds
     * nothing and the list is returned unchanged.
     */
    private void loadPluginsFromCache(String membership, ArrayList items, Context context) throws UnsupportedEncodingException, JSONException{
        String privateName = LIST_FILE_NAME;
        String privateDir = context.getCacheDir().getAbsolutePath() + "/private";
        String privatePath = privateDir + "/" + privateName;
        File privateFile = new File(privatePath);

        String strJson = null;
        if (privateFile.exists()){
            // Decoded as UTF8, the same charset fetchRemotePlugins uses when it writes the file.
            strJson = AppUtils.readFileBytes(privatePath).toString("UTF8");
        }
        parsePlugins(strJson, membership, items, true);
    }


    /**
     * Collects the AdminEmail string of each PluginAdmins entry into items, skipping entries whose
     * email is missing or JSON null. A null or empty input adds nothing, and a missing
     * PluginAdmins array makes getJSONArray throw.
     */
    private void parsePluginAdmins(String strJson, List items) throws JSONException{
        if (strJson != null && strJson.length() > 0){
            JSONObject jsonObject = new JSONObject(strJson);
            //Parsing main keys
            JSONArray pluginAdmins = jsonObject.getJSONArray("PluginAdmins");
            if (pluginAdmins != null){
                for (int i = 0; i < pluginAdmins.length(); i++){
                    JSONObject pluginAdmin = pluginAdmins.getJSONObject(i);
                    if (pluginAdmin != null){
                        if (!pluginAdmin.isNull("AdminEmail")){
                            String email = pluginAdmin.getString("AdminEmail");
                            items.add(email);
                        }
                    }
                }
            }
        }
    }

    /**
     * Encrypts the UTF-8 bytes with PbeCrypto and returns the hex text wrapped in
     * AppUtils.OPEN_BRACE and CLOSE_BRACE, and a null value returns null. The wrapping is what
     * lets decryptValue recognise an encrypted value later.
     */
    private String encryptValue(String value) throws UnsupportedEncodingException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
    BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String encryptedValue = null;
        if (value != null){
            byte[] data = value.getBytes("UTF8");
            PbeCrypto crypto= new PbeCrypto(null);
            byte[] encryptedValueData = crypto.encrypt(null, data, 0, data.length);
            encryptedValue = AppUtils.OPEN_BRACE + crypto.toHexString(encryptedValueData) + AppUtils.CLOSE_BRACE;
        }
        return encryptedValue;
    }

    /**
     * Reverses encryptValue. Only a value that starts with OPEN_BRACE and ends with CLOSE_BRACE is
     * decrypted, after one character is removed at each end. Anything else, such as the plain text
     * mysecret, is returned unchanged, and so is the input when decrypt returns null. loadStream
     * relies on this to accept plain secrets in encrypted exports.
     */
    private String decryptValue(String value) throws UnsupportedEncodingException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
    BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String decryptedValue = value;
        if (value != null && value.startsWith(AppUtils.OPEN_BRACE) && value.endsWith(AppUtils.CLOSE_BRACE)){
            PbeCrypto crypto= new PbeCrypto(null);
            byte[] valueData = crypto.fromHexString(value.substring(1, value.length() - 1));
            byte[] decryptedData  = crypto.decrypt(null, valueData, 0, valueData.length);
            if (decryptedData != null){
                decryptedValue = new String(decryptedData, "UTF8");
            }
        }
        return decryptedValue;
    }

    /**
     * StringTokenizer skips empty tokens, so "a,,b," gives [a, b]. A null or empty input gives a
     * new empty list, never null.
     */
    private List splitCommaList(String str){
        List items = new ArrayList();
        if (str != null && str.length() > 0){
            StringTokenizer st = new StringTokenizer(str, LIST_SEPARATOR);
            while (st.hasMoreTokens()){
                items.add(st.nextToken());
            }
        }
        return items;
    }

    private List splitFileList(String str){
        List items = new ArrayList();
        if (str != null && str.length() > 0){
            String[] tokens = str.split(LIST_SEPARATOR + FILE_PREFIX);
            for (int i = 0; i < tokens.length; i++){
                String item = tokens[i];
                if (item.startsWith(FILE_PREFIX)){
                    item = item.substring(FILE_PREFIX.length(), item.length());
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns the list's own element equal to value, or null when value is null or absent.
     * toggleListItem then removes that exact element.
     */
    private String findInList(List items, String value)
    {
        String result = null;
        if(value != null)
        {
            for(Iterator iter = items.iterator(); iter.hasNext();)
            {
                String tmpValue = (String)iter.next();
                if(tmpValue.equals(value))
                {
                    result = tmpValue;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Joins the items with commas, so [home, work] gives "home,work". A null or empty list gives
     * "", which splitCommaList reads back as an empty list.
     */
    private String joinCommaList(List items){
        String list = "";
        if (items != null && items.size() > 0){
            for (int i = 0; i < items.size(); i++)
            {
                String item = (String)items.get(i);
                list += item + LIST_SEPARATOR;
            }

            if (list.endsWith(LIST_SEPARATOR)){
                list = list.substring(0, list.length() - 1);
            }
        }
        return list;
    }

    private String joinFileList(List items){
        StringBuffer sb = new StringBuffer();
        if (items != null && items.size() > 0){
            Iterator iterator = items.iterator();
            while(iterator.hasNext()){
                String item = (String)iterator.next();
                sb.append(FILE_PREFIX).append(item);
                if (iterator.hasNext()){
                    sb.append(LIST_SEPARATOR);
                }
            }
        }
        return sb.toString();
    }

    /**
     * When helper.toUrl rejects the stored value, the field is overwritten with a fixed default
     * endpoint. The getter therefore never returns null, and saveStream and saveToPrefs always
     * write a storage URL.
     */
    public String getStorageUrl() {
        if (helper.toUrl(storageUrl) == null){
            storageUrl = "http://storage.googleapis.com";
        }
        return storageUrl;
    }

    /**
     * Overrides the inherited key normalization with the identity. downloadFile therefore passes
     * its URL unchanged to normalizeUrlPath.
     */
    @Override
    public String normalizeKey(String key){
        return key;
    }

    public String getPolicy(){
        return policy;
    }

    public void setPolicy(String policy){
        this.policy = policy;
    }

    public String getSignature(){
        return signature;
    }

    public void setSignature(String signature){
        this.signature = signature;
    }

    public String getLocalDir(){
        return localDir;
    }

    public void setLocalDir(String localDir){
        this.localDir = localDir;
    }

    public String getRemoteDir(){
        return remoteDir;
    }

    public void setRemoteDir(String remoteDir){
        this.remoteDir = remoteDir;
    }

    public String getResume(){
        return resume;
    }

    public void setResume(String resume){
        this.resume = resume;
    }

    public String getRetry(){
        return retry;
    }

    public void setRetry(String retry){
        this.retry = retry;
    }

    public String getSecurityLevel(){
        return securityLevel;
    }

    public void setSecurityLevel(String securityLevel){
        this.securityLevel = securityLevel;
    }

    public String getSecurityCategories(){
        return securityCategories;
    }

    public void setSecurityCategories(String securityCategories){
        this.securityCategories = securityCategories;
    }

    public String getAuthorizationStatus(){
        return authorizationStatus;
    }

    public void setAuthorizationStatus(String authorizationStatus){
        this.authorizationStatus = authorizationStatus;
    }

    public String getDeliveryPolicy(){
        return deliveryPolicy;
    }

    public void setDeliveryPolicy(String deliveryPolicy){
        this.deliveryPolicy = deliveryPolicy;
    }

    public String getSyncType(){
        return syncType;
    }

    public void setSyncType(String syncType){
        this.syncType = syncType;
    }

    public String getSyncLocalDir(){
        return syncLocalDir;
    }

    public void setSyncLocalDir(String syncLocalDir){
        this.syncLocalDir = syncLocalDir;
    }

    public String getSyncRemoteDir(){
        return syncRemoteDir;
    }

    public void setSyncRemoteDir(String syncRemoteDir){
        this.syncRemoteDir = syncRemoteDir;
    }

    public List getLocalExcludes(){
        return localExcludes;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here and in
     * saveToPrefs.
     */
    public void setLocalExcludes(List localExcludes){
        this.localExcludes = localExcludes;
    }

    public List getRemoteExcludes(){
        return remoteExcludes;
    }

    public void setRemoteExcludes(List remoteExcludes){
        this.remoteExcludes = remoteExcludes;
    }

    public String getDeleteDiscrepancies(){
        return deleteDiscrepancies;
    }

    public void setDeleteDiscrepancies(String deleteDiscrepancies){
        this.deleteDiscrepancies = deleteDiscrepancies;
    }

    public String getIncludeDirectories(){
        return includeDirectories;
    }

    public void setIncludeDirectories(String includeDirectories){
        this.includeDirectories = includeDirectories;
    }

    public String getSyncNetwork(){
        return syncNetwork;
    }

    public void setSyncNetwork(String syncNetwork){
        this.syncNetwork = syncNetwork;
    }

    public String getSyncPower(){
        return syncPower;
    }

    public void setSyncPower(String syncPower){
        this.syncPower = syncPower;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public String getBrowserMode() {
        return browserMode;
    }

    public void setBrowserMode(String browserMode) {
        this.browserMode = browserMode;
    }

    public String getSyncReport(){
        return syncReport;
    }

    public void setSyncReport(String syncReport){
        this.syncReport = syncReport;
    }

    public String getSyncCriteria(){
        return syncCriteria;
    }

    public void setSyncCriteria(String syncCriteria){
        this.syncCriteria = syncCriteria;
    }

    public String getSyncSchedule(){
        return syncSchedule;
    }

    public void setSyncSchedule(String syncSchedule){
        this.syncSchedule = syncSchedule;
    }

    public String getScheduleOffset(){
        return scheduleOffset;
    }

    public void setScheduleOffset(String scheduleOffset){
        this.scheduleOffset = scheduleOffset;
    }

    public String getLastSyncDate(){
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate){
        this.lastSyncDate = lastSyncDate;
    }

    public String getTip(){
        return tip;
    }

    public void setTip(String tip){
        this.tip = tip;
    }

    public String getFontScale(){
        return fontScale;
    }

    public void setFontScale(String fontScale){
        this.fontScale = fontScale;
    }

    public String getLayout(){
        return layout;
    }

    public void setLayout(String layout){
        this.layout = layout;
    }

    public String getHiddenFile(){
        return hiddenFile;
    }

    public void setHiddenFile(String hiddenFile){
        this.hiddenFile = hiddenFile;
    }

    public String getForceSsl()
    {
        return forceSsl;
    }

    public void setForceSsl(String forceSsl)
    {
        this.forceSsl = forceSsl;
    }

    public String getHomeDir(){
        return homeDir;
    }

    public void setHomeDir(String homeDir){
        this.homeDir = homeDir;
    }

    public String getCpExtension()
    {
        return cpExtension;
    }

    public void setCpExtension(String cpExtension)
    {
        this.cpExtension = cpExtension;
    }

    public String getWakelock()
    {
        return wakelock;
    }

    public void setWakelock(String wakelock)
    {
        this.wakelock = wakelock;
    }

    public String getNetworkOverall()
    {
        return networkOverall;
    }

    public void setNetworkOverall(String networkOverall)
    {
        this.networkOverall = networkOverall;
    }

    public String getPowerOverall()
    {
        return powerOverall;
    }

    public void setPowerOverall(String powerOverall)
    {
        this.powerOverall = powerOverall;
    }

    public String getScheduleOverall()
    {
        return scheduleOverall;
    }

    public void setScheduleOverall(String scheduleOverall)
    {
        this.scheduleOverall = scheduleOverall;
    }

    public String getScheduleOffsetOverall()
    {
        return scheduleOffsetOverall;
    }

    public void setScheduleOffsetOverall(String scheduleOffsetOverall)
    {
        this.scheduleOffsetOverall = scheduleOffsetOverall;
    }

    public String getConnectModeOverall()
    {
        return connectModeOverall;
    }

    public void setConnectModeOverall(String connectModeOverall)
    {
        this.connectModeOverall = connectModeOverall;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getEula()
    {
        return eula;
    }

    public void setEula(String eula)
    {
        this.eula = eula;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getKeyLck() {
        return keyLck;
    }

    public void setKeyLck(String keyLck) {
        this.keyLck = keyLck;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(String authLogin) {
        this.authLogin = authLogin;
    }

    public String getAuthPwd() {
        return authPwd;
    }

    public void setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
    }

    public String getAuthLoginOverall() {
        return authLoginOverall;
    }

    public void setAuthLoginOverall(String authLoginOverall) {
        this.authLoginOverall = authLoginOverall;
    }

    public String getAuthPwdOverall() {
        return authPwdOverall;
    }

    public void setAuthPwdOverall(String authPwdOverall) {
        this.authPwdOverall = authPwdOverall;
    }

    public String getMembershipOverall() {
        return membershipOverall;
    }

    public void setMembershipOverall(String membershipOverall) {
        this.membershipOverall = membershipOverall;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getResourcesDir() {
        return resourcesDir;
    }

    public void setResourcesDir(String resourcesDir) {
        this.resourcesDir = resourcesDir;
    }

    public String getUnlockVersion() {
        return unlockVersion;
    }

    public void setUnlockVersion(String unlockVersion) {
        this.unlockVersion = unlockVersion;
    }

    public String getEncryptMode(){
        return encryptMode;
    }

    public void setEncryptMode(String encryptMode){
        this.encryptMode = encryptMode;
    }

    public void setLoginAction(String loginAction){
        this.loginAction = loginAction;
    }

    public String getLoginAction(){
        return this.loginAction;
    }

    public void setSelectedRoot(FileChooserLayout selected){
        this.selectedRoot = selected;
    }

    public FileChooserLayout getSelectedRoot(){
        return this.selectedRoot;
    }

    /**
     * Every request in this class uses the client held by HttpClientManager.getInstance().
     * clearHttpClient resets that shared manager rather than anything held by this instance.
     */
    public DefaultHttpClient getHttpClient(){
        return HttpClientManager.getInstance().getClient();
    }

    public void clearHttpClient(){
        HttpClientManager.getInstance().reset();
    }

    public void setAlias(String alias){
        this.alias = alias;
    }

    // An alias keeps no description, icon, size or access of its own: the main-screen grid shows
    // it by its storage URL with the built-in icon.
    public String getDescription(){
        return getStorageUrl();
    }

    public String getIcon(){
        return "BUILTIN";
    }

    public String getSize(){
        return null;
    }

    public String getAccess(){
        return null;
    }

    /**
     * Matches exactly and is case-sensitive. loadFromPrefs uses it to decide whether to apply the
     * alias suffix, and saveToPrefs uses it to decide whether to append the alias.
     */
    public String findAlias(String aliasName){
        String val = null;
        if (aliasName != null)
        {
            for (int i = 0; i < getAliases().size(); i++){
                String alias = (String)getAliases().get(i);
                if (alias.equals(aliasName)){
                    val = alias;
                    break;
                }
            }
        }
        return val;
    }

    public List getAliases(){
        return aliases;
    }

    public String getAlias(){
        return alias;
    }

    /**
     * Returns null in this class. fetchPluginAdmins and fetchRemotePlugins call toString on the
     * result, so a null here sends them into their exception handling.
     */
    public URL buildUrl(String uid){
        return null;
    }

    /**
     * Takes the inherited endpoint and applies toHttps, so downloadFile's URLs follow the forceSsl
     * setting.
     */
    @Override
    public String buildEndpoint(String endPoint){
        return toHttps(super.buildEndpoint(endPoint));
    }

    public String toHttps(String resourceUrl){
        if (resourceUrl != null && getForceSsl() != null && !getForceSsl().equalsIgnoreCase("false")){
            resourceUrl = resourceUrl.replace("http://", "https://");
        }
        return resourceUrl;
    }

    public URL parseUrl(String storageUrl)
    {
        return helper.toUrl(storageUrl);
    }

    /**
     * Stores the URL only when helper.toUrl accepts it and returns whether it did. A rejected
     * value leaves the previous URL in place, possibly one loaded for another alias.
     */
    public boolean setStorageUrlIfValid(String storageUrl)
    {
        boolean isValid = false;
        if (helper.toUrl(storageUrl) != null){
            this.storageUrl = storageUrl;
            isValid = true;
        }
        return isValid;
    }

    /**
     * Compares the given unlock version with the installed version name from getAppVersion. A null
     * unlockVersion does not match.
     */
    public boolean isUnlocked(Context context, String unlockVersion){
        return "".equals(UNLOCK_PASSWORD_TOKEN) || (unlockVersion != null && unlockVersion.equals(getAppVersion(context)));
    }

    /**
     * Rewrites the local directory and the sync local directory of every alias that starts with
     * oldPrefix and returns how many aliases changed. For example, /mnt/card/photos becomes
     * /storage/x/photos when oldPrefix is /mnt/card and newPrefix is /storage/x. It saves each
     * changed alias right after loading it.
     */
    public int replacePathPrefix(SharedPreferences prefs, String oldPrefix, String newPrefix){
        int counter  = 0;

        loadAliases(prefs);
        List items = getAliases();
        if (items != null && items.size() > 0){

            //Getting alias session
            String aliasSession = getAlias();
            try{
                // loadFromPrefs installs a new alias list on each call, so this iterator keeps
                // walking the list captured before the loop.
                for (Iterator iterator = items.iterator(); iterator.hasNext();){
                    String alias = (String)iterator.next();
                    //Loading aliases
                    loadFromPrefs(prefs, alias);
                    boolean modified = false;

                    String localDir = getLocalDir();
                    if (localDir != null && localDir.length() > 0 && localDir.startsWith(oldPrefix)){
                        localDir = localDir.replace(oldPrefix, newPrefix);
                        setLocalDir(localDir);
                        modified = true;
                    }

                    String syncLocalDir = getSyncLocalDir();
                    if (syncLocalDir != null && syncLocalDir.length() > 0 && syncLocalDir.startsWith(oldPrefix)){
                        syncLocalDir = syncLocalDir.replace(oldPrefix, newPrefix);
                        setSyncLocalDir(syncLocalDir);
                        modified = true;
                    }

                    //Saving settings
                    if (modified){
                        // saveToPrefs also stores the loaded alias as KEY_ALIAS. That is why the
                        // finally block reloads the session alias and saves it again, and without
                        // that step the last changed alias would stay current.
                        saveToPrefs(prefs);
                        counter++;
                    }

                }
            }finally{
                //Reloading initial alias session settings
                if (aliasSession != null){
                    loadFromPrefs(prefs, aliasSession);
                    saveToPrefs(prefs);
                }
            }
        }

        return counter;
    }

    /**
     * Credentials that hold all four of URL, uid, login and password go straight to authenticate.
     * Otherwise, when fallback is set and both overall values are non-empty, it first tries the
     * overall login and password over the given map, then falls back to the given map or the
     * stored values. Every path assigns status, so the initial value is never returned.
     */
    public int authenticateWithFallback(HashMap credentials, boolean fallback){
        int status = RESULT_FORBIDDEN;
        if (credentials != null && credentials.get(PARAM_AUTH_URL) != null && credentials.get(PARAM_UID) != null
                && credentials.get(PARAM_LOGIN) != null && credentials.get(PARAM_PASSWORD) != null){
            //Trying specified credentials
            status = authenticate(credentials);
        }else{
            //Trying secondary overall settings
            String authLoginOverall = getAuthLoginOverall();
            String authPwdOverall = getAuthPwdOverall();
            boolean loadOverallSettings = false;

            if (fallback){
                if (authLoginOverall != null && authLoginOverall.length() > 0){
                    if (authPwdOverall != null && authPwdOverall.length() > 0){
                        loadOverallSettings = true;
                    }
                }
            }

            if (loadOverallSettings){
                //Overall credentials
                DebugLog.debug(TAG, "Overall credentials");
                HashMap overallCredentials = new HashMap();
                if (credentials != null){
                    overallCredentials.putAll(credentials);
                }
                overallCredentials.put(PARAM_LOGIN, authLoginOverall);
                overallCredentials.put(PARAM_PASSWORD, authPwdOverall);

                //Sending request with overall username and password
                status = authenticate(overallCredentials);

                // A disabled uid is final. Any other failure of the overall login gets one more
                // run with the alias's own login.
                if (status != RESULT_SUCCESS && status != RESULT_UID_DISABLED){
                    //If result is not success with overall login, try with local login and password
                    DebugLog.debug(TAG, "Fallback credentials");
                    status = authenticate(credentials);
                }

            }else{
                //Sending request with local login and password
                status = authenticate(credentials);
            }

        }

        return status;
    }

    /**
     * Returns true only when every adapter can be excluded. The first adapter's type picks the
     * side, and local items qualify only in mirror-local mode and remote items only in
     * mirror-remote mode. An item qualifies when its name lies under the sync root without being
     * the root, or when getChildCount() is 3. An empty list or unset sync directories return
     * false.
     */
    public boolean canExcludeAll(List adapters){

        boolean canExclude = false;
        if (adapters != null && adapters.size() > 0){
            String local = getSyncLocalDir();
            String remote = getSyncRemoteDir();
            FileItem first = (FileItem)adapters.get(0);

            if (local != null && local.length() > 0 && remote != null && remote.length() > 0 && first != null){
                //Checking types; mode 3 means already excluded
                if ((first instanceof FileItemImpl)){
                    String syncType = getSyncType();
                    if (syncType.equals(S3Settings.MIRROR_LOCAL)){
                        for (Iterator i = adapters.iterator(); i.hasNext();){
                            FileItem item = (FileItem)i.next();
                            String name = item.getName();
                            // For example, with local root /sdcard/sync, the names /sdcard/sync/a
                            // and /sdcard/sync/b qualify, while /sdcard/sync itself or
                            // /sdcard/other clears the flag and stops the loop.
                            if ((name != null && !name.equals(local) && name.startsWith(local)) || item.getChildCount() == 3){
                                DebugLog.debug(TAG, "Can exclude local: " + name);
                                canExclude = true;
                            }else{
                                DebugLog.debug(TAG, "Cannot exclude local: " + name);
                                canExclude = false;
                                break;
                            }
                        }
                    }
                }else if ((first instanceof RemoteFileEntry)){
                    String syncType = getSyncType();
                    if (syncType.equals(S3Settings.MIRROR_REMOTE)){
                        for (Iterator i = adapters.iterator(); i.hasNext();){
                            FileItem item = (FileItem)i.next();
                            String name = item.getName();
                            if ((name != null && !name.equals(remote) && name.startsWith(remote)) || item.getChildCount() == 3){
                                DebugLog.debug(TAG, "Can exclude remote: " + name);
                                canExclude = true;
                            }else{
                                DebugLog.debug(TAG, "Cannot exclude remote: " + name);
                                canExclude = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return canExclude;
    }

    /**
     * Marks the item with its mirror mode: 0 for the mirror source root, 1 for the mirror target root,
     * 3 for an excluded entry and -1 otherwise.
     */
    public void applyMirrorMode(FileItem item){
        if (item != null){
            String local = getSyncLocalDir();
            String remote = getSyncRemoteDir();
            String syncType = getSyncType();
            String name = item.getName();

            // Any null or empty setting returns early, leaving the item's mode as it was.
            if (name != null && name.length() > 0
                    && local != null && local.length() > 0
                    && remote != null && remote.length() > 0
                    && syncType != null && syncType.length() > 0){

                String fixedName = name;
                // Trailing slashes are trimmed from directory names and from both roots, so
                // /sdcard/sync/ matches a root stored as /sdcard/sync. The exclude lookups below
                // still use the untrimmed name, so an entry must be stored in that same form.
                if (item.getType() == 1 && name.endsWith("/")){
                    fixedName = name.substring(0, name.length() - 1);
                }

                String fixedLocal = local;
                if (fixedLocal.endsWith("/")){
                    fixedLocal = fixedLocal.substring(0, fixedLocal.length() - 1);
                }

                String fixedRemote = remote;
                if (fixedRemote.endsWith("/")){
                    fixedRemote = fixedRemote.substring(0, fixedRemote.length() - 1);
                }

                if ((item instanceof FileItemImpl)){
                    FileItemImpl localItem = (FileItemImpl)item;
                    // The local root gets 0 in mirror-local mode and 1 in mirror-remote mode. Any
                    // other sync type gives -1.
                    if (fixedLocal.equals(fixedName)){
                        if (syncType.equals(S3Settings.MIRROR_LOCAL)){
                            localItem.setMode(0);
                        }else if (syncType.equals(S3Settings.MIRROR_REMOTE)){
                            localItem.setMode(1);
                        }else{
                            localItem.setMode(-1);
                        }
                    }else{
                        if (syncType.equals(S3Settings.MIRROR_LOCAL)){
                            if (findInList(getLocalExcludes(), name) != null){
                                localItem.setMode(3);
                            }else{
                                localItem.setMode(-1);
                            }
                        }else{
                            localItem.setMode(-1);
                        }
                    }
                }else if ((item instanceof RemoteFileEntry)){
                    RemoteFileEntry remoteItem = (RemoteFileEntry)item;
                    // The remote root mirrors the local rule: 0 in mirror-remote mode, 1 in
                    // mirror-local mode, -1 otherwise.
                    if (fixedRemote.equals(fixedName)){
                        if (syncType.equals(S3Settings.MIRROR_REMOTE)){
                            remoteItem.setMode(0);
                        }else if (syncType.equals(S3Settings.MIRROR_LOCAL)){
                            remoteItem.setMode(1);
                        }else{
                            remoteItem.setMode(-1);
                        }
                    }else{
                        if (syncType.equals(S3Settings.MIRROR_REMOTE)){
                            if (findInList(getRemoteExcludes(), name) != null){
                                remoteItem.setMode(3);
                            }else{
                                remoteItem.setMode(-1);
                            }
                        }else{
                            remoteItem.setMode(-1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes value when the list holds it and adds it otherwise. For example, toggling /a on [/a,
     * /b] gives [/b], and toggling again gives [/b, /a]. A null value is added, because findInList
     * returns null for it.
     */
    public void toggleListItem(List list, String value)
    {
        String tmpValue = findInList(list, value);
        if (tmpValue != null){
            list.remove(tmpValue);
        }else{
            list.add(value);
        }
    }

    /**
     * Files of type 0 are checked with excludeFilter and directories of type 1 with systemFilter.
     * A null item, another type, or a null excludeFilter returns true.
     */
    public boolean shouldIncludeItem(FileItem f){
        boolean isIncluded = true;
        if (excludeFilter != null && f != null){
            //Type 0 is a file, type 1 a directory
            if (f.getType() == 0){
                isIncluded = excludeFilter.accepts(f);
            }else if (f.getType() == 1 && systemFilter != null){
                isIncluded = systemFilter.accepts(f);
            }
        }
        return isIncluded;
    }

    /**
     * Returns the aliases that have both sync directories set and a schedule other than
     * CACHE_NONE. Their local directory must also exist, unless includeUnavailable is true.
     */
    public List findAliasesWithLocalDirs(SharedPreferences prefs, boolean includeUnavailable){
        List items = new ArrayList();

        loadAliases(prefs);
        List result = getAliases();
        if (result != null && result.size() > 0){
            String aliasSession = getAlias();
            try{
                for (Iterator iterator = result.iterator(); iterator.hasNext();){
                    String alias = (String)iterator.next();
                    loadFromPrefs(prefs, alias);

                    String localPath = getSyncLocalDir();
                    String remotePath = getSyncRemoteDir();

                    if (localPath != null && localPath.length() > 0 && remotePath != null && remotePath.length() > 0){
                        //Checking File availability
                        File localFile = new File(localPath);
                        FileItemImpl item =  new FileItemImpl(localFile);
                        if (!includeUnavailable && !item.exists()){
                            continue;
                        }
                        String syncSchedule = getSyncSchedule();
                        if (syncSchedule != null && syncSchedule.length() > 0 && !syncSchedule.equals(S3Settings.CACHE_NONE)){
                            items.add(alias);
                        }
                    }
                }
            }finally{
                //Reloading initial alias session settings
                if (aliasSession != null){
                    loadFromPrefs(prefs, aliasSession);
                }
            }
        }
        return items;
    }

    public void setRemovedExtIds(List removedExtIds)
    {
        this.removedExtIds = removedExtIds;
    }

    public List getRemovedExtIds()
    {
        return removedExtIds;
    }

    /**
     * Reads versionName from the package manager. It logs the error and returns an empty string if
     * the lookup throws.
     */
    public String getAppVersion(Context context){
        String version = "";
        try{
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        }catch(Exception e){
            DebugLog.error(TAG, e.getMessage(), e);
        }
        return version;
    }

    /**
     * Returns false in this class.
     */
    public boolean isSecurityLocked(){
        return false;
    }

    /**
     * Downloads a signed GET of endpoint plus url into localFilePath and returns the number of
     * bytes written. A status other than 200 returns -1, and a 200 with an empty body returns 0.
     * Only exceptions trigger a retry, after a 200 ms pause. If the final attempt throws, the
     * result is -1.
     */
    public long downloadFile(String url, String localFilePath){
        long size = -1;

        int attempt = 0;
        int maxAttempt = 3;
        boolean failure = true;

        while (failure && attempt <= maxAttempt){
            attempt++;
            DebugLog.debug(TAG, "Attempt " + attempt + "/" + maxAttempt);

            FileOutputStream out = null;
            S3GetRequest req = null;
            InputStream in = null;
            try{
                // The endpoint is built from the fixed default storage root through buildEndpoint,
                // so forceSsl applies. url is appended as given.
                String endPoint = buildEndpoint("http://storage.googleapis.com");
                String remoteUrl = endPoint + url;

                remoteUrl = normalizeKey(remoteUrl);
                remoteUrl = normalizeUrlPath(remoteUrl);

                req = new S3GetRequest(remoteUrl);
                req.setSigner(this);
                // The request is signed with this object's inherited credentials, and clearSigner
                // in finally detaches them again after each attempt.
                req.sign();

                HttpResponse resp = getHttpClient().execute(req);
                int statusCode = resp.getStatusLine().getStatusCode();
                DebugLog.info(TAG, "S3 download status code = " + statusCode);

                // Any response ends the loop, including a non-200. For a non-200 the size stays -1
                // and the local file is not created.
                if (statusCode == 200){
                    size = 0;
                    HttpEntity entity = resp.getEntity();
                    in = entity.getContent();

                    byte[] bts = new byte[BUFFER_SIZE];
                    int read = 0;
                    out = new FileOutputStream(localFilePath);
                    // Stops once read returns -1 at the end of the stream and adds each chunk to
                    // the returned size.
                    while ((read = in.read(bts)) > 0){
                        out.write(bts, 0, read);
                        size += read;
                    }
                }
                failure = false;
            }catch (Exception e){
                DebugLog.error(TAG, e.getMessage(), e);
                size = -1;
                //Add a break for 200ms here
                try{
                    Thread.sleep(200);
                }catch(InterruptedException ie){
                }
            }finally{
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException ie)
                    {
                        DebugLog.error(TAG, ie.getMessage(), ie);
                    }
                }

                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException ie)
                    {
                        DebugLog.error(TAG, ie.getMessage(), ie);
                    }
                }

                if (req != null){
                    req.clearSigner();
                }
            }
        }

        return size;
    }

    /**
     * Posts a listpm request with accessKey as uid and returns the AdminEmail values. It returns
     * null when offline, when accessKey is null, when the response lacks auth-version, on a status
     * other than 200, or on any exception. A 200 without a body returns an empty list.
     */
    public List fetchPluginAdmins(String uid, String accessKey, Context context, StorageItemViewHolder finishedListener){
        List pluginAdmins = null;
        HttpPost httppost = null;

        try{
            if (AppUtils.isOnlineAndConnected(this, context)){
                if (accessKey != null){

                    String authenticationUrl = buildUrl(uid).toString();
                    authenticationUrl = toHttps(authenticationUrl);
                    DefaultHttpClient client = getHttpClient();

                    //Connecting to DNN server
                    httppost = new HttpPost(authenticationUrl);

                    // When the holder's item key is positive, a daemon Timer runs AbortPostTask
                    // after that many milliseconds. The exception path then uses isAborted to
                    // report the timeout.
                    if (finishedListener != null && finishedListener.getItemKey() > 0){
                        AbortPostTask abortTask = new AbortPostTask(this, httppost);
                        new Timer(true).schedule(abortTask, finishedListener.getItemKey());
                    }

                    List parameters = new ArrayList();
                    String authLoginOverall = getAuthLoginOverall();
                    String authPwdOverall = getAuthPwdOverall();

                    // The overall login goes along only when both login and password are
                    // non-empty, using the same hash-or-encrypt choice as authenticate.
                    if (authLoginOverall != null && authLoginOverall.length() > 0){
                        if (authPwdOverall != null && authPwdOverall.length() > 0){
                            String encryptModeOverall = getEncryptMode();
                            String encryptedPwdOverall = authPwdOverall;
                            if (encryptModeOverall.equalsIgnoreCase(PARAM_HASH))
                                encryptedPwdOverall = new PbeCrypto(null).md5Hex(encryptedPwdOverall);
                            else
                                encryptedPwdOverall = encryptValue(encryptedPwdOverall);

                            parameters.add(new BasicNameValuePair(PARAM_LOGIN, authLoginOverall));
                            parameters.add(new BasicNameValuePair(PARAM_PASSWORD, encryptedPwdOverall));
                            parameters.add(new BasicNameValuePair(PARAM_LOGIN_MODE, encryptModeOverall));
                        }
                    }

                    //Populating request parameters
                    parameters.add(new BasicNameValuePair("todo", "listpm"));
                    parameters.add(new BasicNameValuePair(PARAM_UID, accessKey));
                    parameters.add(new BasicNameValuePair(PARAM_PROTOCOL_VERSION, PROTOCOL_VERSION));
                    parameters.add(new BasicNameValuePair("rand", String.valueOf(System.currentTimeMillis())));

                    httppost.setEntity(new UrlEncodedFormEntity(parameters, "UTF8"));

                    DebugLog.debug(TAG, "Loading PM with: " + authenticationUrl);

                    HttpResponse res = client.execute(httppost);
                    int statusCode = res.getStatusLine().getStatusCode();

                    DebugLog.debug(TAG, "PM: " + statusCode);

                    Header header = res.getFirstHeader("auth-version");
                    if (header != null && header.getValue() != null){
                        DebugLog.debug(TAG, "Version: " + header.getValue());
                        if (statusCode == 200){
                            pluginAdmins = new ArrayList();
                            HttpEntity entity = res.getEntity();
                            if (entity != null){
                                String strJson = AppUtils.readEntityText(entity, "UTF8");
                                parsePluginAdmins(strJson, pluginAdmins);
                            }
                        }else{
                            DebugLog.info(TAG, "DNN server issue");
                        }
                    }else{
                        DebugLog.info(TAG, "Not DNN server");
                    }
                }
            }
        }catch(Exception e){
            DebugLog.error(TAG, e.getMessage(), e);
            // State 0 is set on every failure. When the request was aborted and a timeout was set,
            // state 1 is set after it, so the holder ends at 1 in that case.
            if (finishedListener != null){
                try{
                    finishedListener.setState(0);
                }catch(Exception te){
                    DebugLog.error(TAG, e.getMessage(), e);
                }
            }
            if (httppost != null && httppost.isAborted() && finishedListener != null && finishedListener.getItemKey() > 0){
                finishedListener.setState(1);
            }
        }
        return pluginAdmins;
    }

    /**
     * Posts a list request and returns the StorageItems that pass filter. Offline, a non-200, a
     * response without auth-version or an exception all fall back to the cached list file. A
     * successful response replaces that cache, so the last good list stays available. The returned
     * list is never null.
     */
    public List fetchRemotePlugins(String uid, StorageItemFilter filter, Context context, StorageItemViewHolder finishedListener){
        ArrayList items = new ArrayList();
        HttpPost httppost = null;
        try{
            if (AppUtils.isOnlineAndConnected(this, context)){
                String authenticationUrl = buildUrl(uid).toString();
                authenticationUrl = toHttps(authenticationUrl);
                DefaultHttpClient client = getHttpClient();

                //Connecting to DNN server
                httppost = new HttpPost(authenticationUrl);

                // As in fetchPluginAdmins, a positive item key schedules an abort after that many
                // milliseconds on a daemon Timer.
                if (finishedListener != null && finishedListener.getItemKey() > 0){
                    AbortRequestTask abortTask = new AbortRequestTask(this, httppost);
                    new Timer(true).schedule(abortTask, finishedListener.getItemKey());
                }

                List parameters = new ArrayList();
                String authLoginOverall = getAuthLoginOverall();
                String authPwdOverall = getAuthPwdOverall();
                if (authLoginOverall != null && authLoginOverall.length() > 0){
                    if (authPwdOverall != null && authPwdOverall.length() > 0){
                        String encryptModeOverall = getEncryptMode();
                        String encryptedPwdOverall = authPwdOverall;
                        if (encryptModeOverall.equalsIgnoreCase(PARAM_HASH))
                            encryptedPwdOverall = new PbeCrypto(null).md5Hex(encryptedPwdOverall);
                        else
                            encryptedPwdOverall = encryptValue(encryptedPwdOverall);

                        parameters.add(new BasicNameValuePair(PARAM_LOGIN, authLoginOverall));
                        parameters.add(new BasicNameValuePair(PARAM_PASSWORD, encryptedPwdOverall));
                        parameters.add(new BasicNameValuePair(PARAM_LOGIN_MODE, encryptModeOverall));
                    }
                }

                //Populating request parameters
                parameters.add(new BasicNameValuePair("todo", "list"));
                parameters.add(new BasicNameValuePair(PARAM_PROTOCOL_VERSION, PROTOCOL_VERSION));
                parameters.add(new BasicNameValuePair("rand", String.valueOf(System.currentTimeMillis())));

                //Request plugin list
                httppost.setEntity(new UrlEncodedFormEntity(parameters, "UTF8"));

                DebugLog.debug(TAG, "Loading remote settings with: " + authenticationUrl);

                HttpResponse res = client.execute(httppost);
                int statusCode = res.getStatusLine().getStatusCode();

                DebugLog.debug(TAG, "Remote Settings: " + statusCode);

                Header header = res.getFirstHeader("auth-version");
                if (header != null && header.getValue() != null){
                    DebugLog.debug(TAG, "Version: " + header.getValue());
                    if (statusCode == 200){
                        HttpEntity entity = res.getEntity();
                        if (entity != null){
                            String strJson = AppUtils.readEntityText(entity, "UTF8");
                            parsePlugins(strJson, uid, items, false);

                            //Caching DNN list if it's found here.
                            if (strJson != null && strJson.length() > 0){

                                //Saving file on disk
                                String privateDir = context.getCacheDir().getAbsolutePath() + "/private";
                                File privateDirFile = new File(privateDir);
                                if (!privateDirFile.exists()){
                                    privateDirFile.mkdirs();
                                }

                                String listFileName = LIST_FILE_NAME;
                                String listFilePath = privateDir + "/" + listFileName;
                                ByteArrayInputStream bais = new ByteArrayInputStream(strJson.getBytes("UTF8"));
                                AppUtils.saveStreamToFile(bais, listFilePath);
                            }
                        }
                    }else{
                        DebugLog.info(TAG, "DNN server issue");
                        //Loading list from cache.
                        loadPluginsFromCache(uid, items, context);
                    }
                }else{
                    DebugLog.info(TAG, "Not DNN server");
                    //Loading list from cache.
                    loadPluginsFromCache(uid, items, context);
                }
            }else{
                //Offline: loading list from cache.
                loadPluginsFromCache(uid, items, context);
            }
        }catch(Exception e){
            DebugLog.error(TAG, e.getMessage(), e);
            // The list is replaced before reading the cache, so entries parsed before the failure
            // are dropped rather than mixed with cached ones.
            try{
                //Loading list from cache.
                items = new ArrayList();
                loadPluginsFromCache(uid, items, context);
                if (finishedListener != null){
                    finishedListener.setState(0);
                }
            }catch(Exception te){
                DebugLog.error(TAG, e.getMessage(), e);
            }
            if (httppost != null && httppost.isAborted() && finishedListener != null && finishedListener.getItemKey() > 0){
                finishedListener.setState(1);
            }
        }
        finally{
            if (httppost != null){
                try{
                    httppost.abort();
                }catch(Exception e){
                    DebugLog.error(TAG, e.getMessage(), e);
                }
            }
            // The filter runs in finally, so cached and fresh items alike are filtered. A null
            // filter keeps everything.
            if (items != null && filter != null){
                for (ListIterator iterator = items.listIterator(); iterator.hasNext();){
                    StorageItem item = (StorageItem)iterator.next();
                    if (!filter.matches(item)){
                        iterator.remove();
                    }
                }
            }
        }
        return items;
    }

    /**
     * Imports aliases from a Properties stream into preferences and returns how many were
     * imported. Global options are applied first and saved with the current alias, then each
     * listed alias is loaded into these fields and saved. Imported aliases are added to the alias
     * list already held, and one with an existing name overwrites that alias's keys. The session
     * alias is reloaded at the end.
     */
    public int loadStream(SharedPreferences prefs, InputStream is, int outputFormat) throws IOException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
    InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        int counter = 0;
        if (is != null && prefs != null){
            String aliasSession = getAlias();
            try{
                Properties properties = new Properties();
                if (outputFormat == FORMAT_PROPERTIES){
                    properties.load(is);
                }else{
                    properties.loadFromXML(is);
                }

                //Encryption level
                String encryptionLevel = properties.getProperty(ENCRYPTION_LEVEL_KEY, ENCRYPTION_NONE);

                //Loading S3 settings
                List items = splitCommaList(properties.getProperty(KEY_ALIASES, ""));

                String oldBucket = null;
                // Only a properties stream without an alias list is checked for the older
                // single-account layout. That layout needs a non-empty access key and secret key,
                // and its bucket name, or importedbucket when blank, becomes the only alias.
                if (outputFormat == FORMAT_PROPERTIES && items.size() == 0){
                    //Checking old format
                    String accessKey = properties.getProperty(KEY_KEYID);
                    String secretKey = properties.getProperty(KEY_KEY);
                    if (accessKey != null && accessKey.length() > 0 && secretKey != null && secretKey.length() > 0){
                        oldBucket = properties.getProperty(KEY_BUCKET);
                        if (oldBucket == null || oldBucket.trim().length() == 0){
                            oldBucket = "importedbucket";
                        }
                        items.add(oldBucket);
                    }
                }

                //Preparing loop
                Iterator iterator = items.iterator();

                //Restoring global preferences
                setTip(properties.getProperty(KEY_TIP, getTip()));
                setFontScale(properties.getProperty(KEY_FONT_SCALE, getFontScale()));
                setLayout(properties.getProperty(KEY_LAYOUT, getLayout()));
                setHiddenFile(properties.getProperty(KEY_HIDDEN_FILE, getHiddenFile()));
                setForceSsl(properties.getProperty(KEY_FORCE_SSL, getForceSsl()));
                setHomeDir(properties.getProperty(KEY_HOME_DIR, getHomeDir()));
                setCpExtension(properties.getProperty(KEY_CP_EXTENSION, getCpExtension()));

                setSyncReport(properties.getProperty(KEY_SYNC_REPORT, getSyncReport()));
                setSyncCriteria(properties.getProperty(KEY_SYNC_CRITERIA, getSyncCriteria()));
                setWakelock(properties.getProperty(KEY_WAKELOCK, getWakelock()));

                setNetworkOverall(properties.getProperty(KEY_SYNC_NETWORK_OVERALL, getNetworkOverall()));
                setPowerOverall(properties.getProperty(KEY_SYNC_POWER_OVERALL, getPowerOverall()));
                setScheduleOverall(properties.getProperty(KEY_SYNC_SCHEDULE_OVERALL, getScheduleOverall()));
                setScheduleOffsetOverall(properties.getProperty(KEY_SYNC_SCHEDULE_OFFSET_OVERALL, getScheduleOffsetOverall()));
                setConnectModeOverall(properties.getProperty(KEY_SYNC_CONNECTMODE_OVERALL, getConnectModeOverall()));

                //Restoring Whitelabels
                setMembershipOverall(properties.getProperty(KEY_MEMBERSHIP_OVERALL, getMembershipOverall()));
                setAuthLoginOverall(properties.getProperty(KEY_AUTH_LOGIN_OVERALL, getAuthLoginOverall()));
                setAuthPwdOverall(properties.getProperty(KEY_AUTH_PWD_OVERALL, getAuthPwdOverall()));

                setVersion(properties.getProperty(KEY_VERSION, getVersion()));
                setUnlockVersion(properties.getProperty(KEY_UNLOCK_VERSION, getUnlockVersion()));
                setEula(properties.getProperty(KEY_EULA, getEula()));

                setUid(properties.getProperty(KEY_UID, getUid()));
                setUuid(properties.getProperty(KEY_UUID, getUuid()));
                setKeyLck(properties.getProperty(KEY_KEYLCK, getKeyLck()));

                setRemovedExtIds(splitFileList(properties.getProperty(KEY_REMOVED_EXT_ID, "")));
                // This write stores the globals and the removed ext ids under the current alias
                // before the loop changes which alias is loaded.
                saveToPrefs(prefs);

                counter = 0;
                while(iterator.hasNext()){
                    String alias = (String)iterator.next();
                    setAlias(alias);
                    String indexStr = "[" + alias + "]";
                    // An old-format file has unsuffixed keys, so an empty suffix reads them
                    // directly, for example s3.keyid instead of s3.keyid[importedbucket].
                    if (oldBucket != null){
                        //Old format
                        indexStr = "";
                    }

                    String storageUrl = properties.getProperty(KEY_URL + indexStr, "");
                    // If helper.toUrl rejects the entry, the URL of the previously loaded alias
                    // stays in place and is saved with this one.
                    setStorageUrlIfValid(storageUrl);

                    String accessKey = properties.getProperty(KEY_KEYID + indexStr, "");
                    setAccessKey(accessKey);

                    if (oldBucket != null){
                        //Old format
                        setBucket(oldBucket);
                    }else{
                        setBucket(properties.getProperty(KEY_BUCKET + indexStr, ""));
                    }

                    setEndpoint(properties.getProperty(KEY_BUCKET_CREATION + indexStr, ""));
                    setRegion(properties.getProperty(KEY_BUCKET_LOCATION + indexStr, ""));

                    String policy = properties.getProperty(KEY_POLICY + indexStr, "");
                    setPolicy(policy);

                    String signature = properties.getProperty(KEY_SIGNATURE + indexStr, "");
                    setSignature(signature);

                    String securityToken = properties.getProperty(KEY_ACL + indexStr, "");
                    setSecurityToken(securityToken);

                    //Decrypting Secret if needed
                    String secretKey;
                    // The file's own encryption.level decides decryption. A non-none level runs
                    // decryptValue, which passes unbraced secrets through unchanged.
                    if (encryptionLevel != null && !encryptionLevel.equalsIgnoreCase(ENCRYPTION_NONE)){
                        secretKey = properties.getProperty(KEY_KEY + indexStr, "");
                        secretKey = decryptValue(secretKey);
                    }else{
                        secretKey = properties.getProperty(KEY_KEY + indexStr, "");
                    }
                    setSecretKey(secretKey);

                    String localDir = properties.getProperty(KEY_LOCALDIR + indexStr, "");
                    setLocalDir(localDir);

                    String remoteDir = properties.getProperty(KEY_REMOTEDIR + indexStr, "");
                    setRemoteDir(remoteDir);

                    String resume = properties.getProperty(KEY_RESUME + indexStr, "");
                    setResume(resume);

                    String retry = properties.getProperty(KEY_RETRY + indexStr, "");
                    setRetry(retry);

                    String securityLevel = properties.getProperty(KEY_SECURITY_LEVEL + indexStr, "");
                    setSecurityLevel(securityLevel);

                    String deliveryPolicy = properties.getProperty(KEY_DELIVERY_POLICY + indexStr, "");
                    setDeliveryPolicy(deliveryPolicy);

                    String securityCategories = properties.getProperty(KEY_SECURITY_CATEGORIES + indexStr, "");
                    setSecurityCategories(securityCategories);

                    String authorizationStatus = properties.getProperty(KEY_SECURITY_AUTH_STATUS + indexStr, "");
                    setAuthorizationStatus(authorizationStatus);

                    String storageClass = properties.getProperty(KEY_STORAGE_CLASS + indexStr, "");
                    setStorageClass(storageClass);

                    String serverEncryption = properties.getProperty(KEY_SERVER_ENCRYPTION + indexStr, "");
                    setEncryption(serverEncryption);

                    String virtualHost = properties.getProperty(KEY_VIRTUAL_HOST + indexStr, "");
                    setVirtualHostStyle(virtualHost);

                    String syncType = properties.getProperty(KEY_SYNC_TYPE + indexStr, "");
                    setSyncType(syncType);

                    String syncRemoteDir = properties.getProperty(KEY_SYNC_REMOTEDIR + indexStr, "");
                    setSyncRemoteDir(syncRemoteDir);

                    String syncLocalDir = properties.getProperty(KEY_SYNC_LOCALDIR + indexStr, "");
                    setSyncLocalDir(syncLocalDir);

                    String connectMode = properties.getProperty(KEY_SYNC_CONNECTMODE + indexStr, "");
                    setConnectMode(connectMode);

                    String browserMode = properties.getProperty(KEY_SYNC_BROWSERMODE + indexStr, "");
                    setBrowserMode(browserMode);

                    String  remoteExcludes = properties.getProperty(KEY_SYNC_REMOTE_EXCLUDES + indexStr, "");
                    setRemoteExcludes(splitFileList(remoteExcludes));

                    String  localExcludes = properties.getProperty(KEY_SYNC_LOCAL_EXCLUDES + indexStr, "");
                    setLocalExcludes(splitFileList(localExcludes));

                    String includeDirs = properties.getProperty(KEY_SYNC_INCLUDE_DIRS + indexStr, "");
                    setIncludeDirectories(includeDirs);

                    String deleteDiscrepancies = properties.getProperty(KEY_SYNC_DELETE_DISCREPANCIES + indexStr, "");
                    setDeleteDiscrepancies(deleteDiscrepancies);

                    String syncNetwork = properties.getProperty(KEY_SYNC_NETWORK + indexStr, "");
                    setSyncNetwork(syncNetwork);

                    String syncPower = properties.getProperty(KEY_SYNC_POWER + indexStr, "");
                    setSyncPower(syncPower);

                    String syncSchedule = properties.getProperty(KEY_SYNC_SCHEDULE + indexStr, "");
                    setSyncSchedule(syncSchedule);

                    String scheduleOffset = properties.getProperty(KEY_SYNC_SCHEDULE_OFFSET + indexStr, "");
                    setScheduleOffset(scheduleOffset);

                    String lastSyncDate = properties.getProperty(KEY_SYNC_LAST_DATE + indexStr, "");
                    setLastSyncDate(lastSyncDate);

                    String extId = properties.getProperty(KEY_EXT_ID + indexStr, "");
                    setExtId(extId);

                    String widgetId = properties.getProperty(KEY_WIDGET_ID + indexStr, "");
                    setWidgetId(widgetId);

                    //Persist whitelabels authentication credentials
                    String authUrl = properties.getProperty(KEY_AUTH_URL + indexStr, "");
                    setAuthUrl(authUrl);

                    String authLogin = properties.getProperty(KEY_AUTH_LOGIN + indexStr, "");
                    setAuthLogin(authLogin);

                    String authPwd = properties.getProperty(KEY_AUTH_PWD + indexStr, "");
                    setAuthPwd(authPwd);

                    String resourcesDir = properties.getProperty(KEY_RESOURCES_DIR + indexStr, "");
                    setResourcesDir(resourcesDir);

                    String membership = properties.getProperty(KEY_MEMBERSHIP + indexStr, "");
                    setMembership(membership);

                    //Save to preferences
                    saveToPrefs(prefs);
                    // saveToPrefs has just appended this alias to the list if it was new, so the
                    // count equals the aliases written.
                    counter++;

                }
            }finally{
                //Reloading initial alias session settings
                if (aliasSession != null){
                    // Reloading the session alias restores the fields and the alias list from
                    // preferences, which now include the imported aliases.
                    loadFromPrefs(prefs, aliasSession);
                }
            }
        }
        return counter;
    }

    /**
     * Writes the aliases held in memory, then the global settings, to os in the given format and
     * returns the number of aliases written. Nothing is written when the alias list is empty. Each
     * alias is reloaded from preferences before it is written, so unsaved changes to the fields
     * are not exported, and the session alias is reloaded at the end.
     */
    public int saveStream(SharedPreferences prefs, OutputStream os, int outputFormat, String encryptionLevel) throws IOException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
    InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        int counter = 0;
        List items = getAliases();
        if (os != null && prefs != null && aliases != null && items.size() > 0){

            //Getting alias session
            String aliasSession = getAlias();
            try{
                //Preparing loop
                Iterator iterator = items.iterator();

                //Iterating configured aliases
                Properties properties = new SortedProperties(this);
                while(iterator.hasNext()){
                    String alias = (String)iterator.next();
                    //Loading aliases
                    loadFromPrefs(prefs, alias);

                    String indexStr = "[" + alias + "]";

                    //Populating properties
                    if (getAccessKey() != null && getAccessKey().length() > 0){
                        properties.setProperty(KEY_KEYID + indexStr, getAccessKey());
                    }
                    if (getSecretKey() != null && getSecretKey().length() > 0){
                        if (encryptionLevel != null && !encryptionLevel.equalsIgnoreCase(ENCRYPTION_NONE)){
                            // Any level other than none writes the secret in encryptValue's braced
                            // form, which loadStream turns back into the plain value.
                            properties.setProperty(KEY_KEY + indexStr, encryptValue(getSecretKey()));
                        }else{
                            properties.setProperty(KEY_KEY + indexStr, getSecretKey());
                        }
                    }
                    if (getBucket() != null && getBucket().length() > 0){
                        properties.setProperty(KEY_BUCKET + indexStr, getBucket());
                    }
                    if (getEndpoint() != null && getEndpoint().length() > 0){
                        properties.setProperty(KEY_BUCKET_CREATION + indexStr, getEndpoint());
                    }
                    if (getRegion() != null && getRegion().length() > 0){
                        properties.setProperty(KEY_BUCKET_LOCATION + indexStr, getRegion());
                    }
                    if (getSecurityToken() != null && getSecurityToken().length() > 0){
                        properties.setProperty(KEY_ACL + indexStr, getSecurityToken());
                    }
                    if (getStorageUrl() != null && getStorageUrl().length() > 0){
                        properties.setProperty(KEY_URL + indexStr, getStorageUrl());
                    }
                    if (getPolicy() != null && getPolicy().length() > 0){
                        properties.setProperty(KEY_POLICY + indexStr, getPolicy());
                    }
                    if (getSignature() != null && getSignature().length() > 0){
                        properties.setProperty(KEY_SIGNATURE + indexStr, getSignature());
                    }
                    if (getResume() != null && getResume().length() > 0){
                        properties.setProperty(KEY_RESUME + indexStr, getResume());
                    }
                    if (getRetry() != null && getRetry().length() > 0){
                        properties.setProperty(KEY_RETRY + indexStr, getRetry());
                    }
                    if (getSecurityLevel() != null && getSecurityLevel().length() > 0){
                        properties.setProperty(KEY_SECURITY_LEVEL + indexStr, getSecurityLevel());
                    }
                    if (getDeliveryPolicy() != null && getDeliveryPolicy().length() > 0){
                        properties.setProperty(KEY_DELIVERY_POLICY + indexStr, getDeliveryPolicy());
                    }
                    if (getSecurityCategories() != null && getSecurityCategories().length() > 0){
                        properties.setProperty(KEY_SECURITY_CATEGORIES + indexStr, getSecurityCategories());
                    }
                    if (getAuthorizationStatus() != null && getAuthorizationStatus().length() > 0){
                        properties.setProperty(KEY_SECURITY_AUTH_STATUS + indexStr, getAuthorizationStatus());
                    }
                    if (getLocalDir() != null && getLocalDir().length() > 0){
                        properties.setProperty(KEY_LOCALDIR + indexStr, getLocalDir());
                    }
                    if (getRemoteDir() != null && getRemoteDir().length() > 0){
                        properties.setProperty(KEY_REMOTEDIR + indexStr, getRemoteDir());
                    }
                    if (getStorageClass() != null && getStorageClass().length() > 0){
                        properties.setProperty(KEY_STORAGE_CLASS + indexStr, getStorageClass());
                    }
                    if (getEncryption() != null && getEncryption().length() > 0){
                        properties.setProperty(KEY_SERVER_ENCRYPTION + indexStr, getEncryption());
                    }
                    if (getVirtualHostStyle() != null && getVirtualHostStyle().length() > 0){
                        properties.setProperty(KEY_VIRTUAL_HOST + indexStr, getVirtualHostStyle());
                    }
                    if (getSyncType() != null && getSyncType().length() > 0){
                        properties.setProperty(KEY_SYNC_TYPE + indexStr, getSyncType());
                    }
                    if (getSyncRemoteDir() != null && getSyncRemoteDir().length() > 0){
                        properties.setProperty(KEY_SYNC_REMOTEDIR + indexStr, getSyncRemoteDir());
                    }
                    if (getSyncLocalDir() != null && getSyncLocalDir().length() > 0){
                        properties.setProperty(KEY_SYNC_LOCALDIR + indexStr, getSyncLocalDir());
                    }
                    if (getConnectMode() != null && getConnectMode().length() > 0){
                        properties.setProperty(KEY_SYNC_CONNECTMODE + indexStr, getConnectMode());
                    }
                    if (getBrowserMode() != null && getBrowserMode().length() > 0){
                        properties.setProperty(KEY_SYNC_BROWSERMODE + indexStr, getBrowserMode());
                    }
                    if (getRemoteExcludes() != null && getRemoteExcludes().size() > 0){
                        properties.setProperty(KEY_SYNC_REMOTE_EXCLUDES + indexStr, joinFileList(getRemoteExcludes()));
                    }
                    if (getLocalExcludes() != null && getLocalExcludes().size() > 0){
                        properties.setProperty(KEY_SYNC_LOCAL_EXCLUDES + indexStr, joinFileList(getLocalExcludes()));
                    }
                    if (getIncludeDirectories() != null && getIncludeDirectories().length() > 0){
                        properties.setProperty(KEY_SYNC_INCLUDE_DIRS + indexStr, getIncludeDirectories());
                    }
                    if (getDeleteDiscrepancies() != null && getDeleteDiscrepancies().length() > 0){
                        properties.setProperty(KEY_SYNC_DELETE_DISCREPANCIES + indexStr, getDeleteDiscrepancies());
                    }
                    if (getSyncNetwork() != null && getSyncNetwork().length() > 0){
                        properties.setProperty(KEY_SYNC_NETWORK + indexStr, getSyncNetwork());
                    }
                    if (getSyncPower() != null && getSyncPower().length() > 0){
                        properties.setProperty(KEY_SYNC_POWER + indexStr, getSyncPower());
                    }
                    if (getSyncSchedule() != null && getSyncSchedule().length() > 0){
                        properties.setProperty(KEY_SYNC_SCHEDULE + indexStr, getSyncSchedule());
                    }
                    if (getScheduleOffset() != null && getScheduleOffset().length() > 0){
                        properties.setProperty(KEY_SYNC_SCHEDULE_OFFSET + indexStr, getScheduleOffset());
                    }
                    if (getLastSyncDate() != null && getLastSyncDate().length() > 0){
                        properties.setProperty(KEY_SYNC_LAST_DATE + indexStr, getLastSyncDate());
                    }
                    if (getExtId() != null && getExtId().length() > 0){
                        properties.setProperty(KEY_EXT_ID + indexStr, getExtId());
                    }

                    if (getWidgetId() != null && getWidgetId().length() > 0){
                        properties.setProperty(KEY_WIDGET_ID + indexStr, getWidgetId());
                    }

                    //Save additional alias settings
                    if (getAuthUrl() != null && getAuthUrl().length() > 0) {
                        properties.setProperty(KEY_AUTH_URL + indexStr, getAuthUrl());
                    }
                    if (getAuthLogin() != null && getAuthLogin().length() > 0){
                        properties.setProperty(KEY_AUTH_LOGIN + indexStr, getAuthLogin());
                    }
                    if (getAuthPwd() != null && getAuthPwd().length() > 0){
                        properties.setProperty(KEY_AUTH_PWD + indexStr, getAuthPwd());
                    }
                    if (getResourcesDir() != null && getResourcesDir().length() > 0){
                        properties.setProperty(KEY_RESOURCES_DIR + indexStr, getResourcesDir());
                    }
                    if (getMembership() != null && getMembership().length() > 0){
                        properties.setProperty(KEY_MEMBERSHIP + indexStr, getMembership());
                    }

                    counter++;
                }

                //Saving global settings
                if (getTip() != null && getTip().length() > 0){
                    properties.setProperty(KEY_TIP, getTip());
                }
                if (getFontScale() != null && getFontScale().length() > 0){
                    properties.setProperty(KEY_FONT_SCALE, getFontScale());
                }
                if (getLayout() != null && getLayout().length() > 0){
                    properties.setProperty(KEY_LAYOUT, getLayout());
                }
                if (getHiddenFile() != null && getHiddenFile().length() > 0){
                    properties.setProperty(KEY_HIDDEN_FILE, getHiddenFile());
                }
                if (getForceSsl() != null && getForceSsl().length() > 0){
                    properties.setProperty(KEY_FORCE_SSL, getForceSsl());
                }
                if (getHomeDir() != null && getHomeDir().length() > 0){
                    properties.setProperty(KEY_HOME_DIR, getHomeDir());
                }
                if (getCpExtension() != null && getCpExtension().length() > 0){
                    properties.setProperty(KEY_CP_EXTENSION, getCpExtension());
                }

                if (getWakelock() != null && getWakelock().length() > 0){
                    properties.setProperty(KEY_WAKELOCK, getWakelock());
                }
                if (getNetworkOverall() != null && getNetworkOverall().length() > 0){
                    properties.setProperty(KEY_SYNC_NETWORK_OVERALL, getNetworkOverall());
                }
                if (getPowerOverall() != null && getPowerOverall().length() > 0){
                    properties.setProperty(KEY_SYNC_POWER_OVERALL, getPowerOverall());
                }
                if (getScheduleOverall() != null && getScheduleOverall().length() > 0){
                    properties.setProperty(KEY_SYNC_SCHEDULE_OVERALL, getScheduleOverall());
                }
                if (getScheduleOffsetOverall() != null && getScheduleOffsetOverall().length() > 0){
                    properties.setProperty(KEY_SYNC_SCHEDULE_OFFSET_OVERALL, getScheduleOffsetOverall());
                }
                if (getMembershipOverall() != null && getMembershipOverall().length() > 0){
                    properties.setProperty(KEY_MEMBERSHIP_OVERALL, getMembershipOverall());
                }
                if (getConnectModeOverall() != null && getConnectModeOverall().length() > 0){
                    properties.setProperty(KEY_SYNC_CONNECTMODE_OVERALL, getConnectModeOverall());
                }
                if (getAuthLoginOverall() != null && getAuthLoginOverall().length() > 0){
                    properties.setProperty(KEY_AUTH_LOGIN_OVERALL, getAuthLoginOverall());
                }
                if (getAuthPwdOverall() != null && getAuthPwdOverall().length() > 0){
                    properties.setProperty(KEY_AUTH_PWD_OVERALL, getAuthPwdOverall());
                }
                if (getSyncReport() != null && getSyncReport().length() > 0){
                    properties.setProperty(KEY_SYNC_REPORT, getSyncReport());
                }
                if (getSyncCriteria() != null && getSyncCriteria().length() > 0){
                    properties.setProperty(KEY_SYNC_CRITERIA, getSyncCriteria());
                }
                if (getVersion() != null && getVersion().length() > 0){
                    properties.setProperty(KEY_VERSION, getVersion());
                }
                if (getUnlockVersion() != null && getUnlockVersion().length() > 0){
                    properties.setProperty(KEY_UNLOCK_VERSION, getUnlockVersion());
                }
                if (getEula() != null&& getEula().length() > 0){
                    properties.setProperty(KEY_EULA, getEula());
                }
                if (getRemovedExtIds() != null && getRemovedExtIds().size() > 0){
                    properties.setProperty(KEY_REMOVED_EXT_ID, joinFileList(getRemovedExtIds()));
                }
                // The alias list and the session alias let loadStream and loadFromProperties find
                // every [alias] suffix in the file.
                properties.setProperty(KEY_ALIASES, joinCommaList(getAliases()));
                properties.setProperty(KEY_ALIAS, getAlias());

                //Storing Encryption level
                properties.setProperty(ENCRYPTION_LEVEL_KEY, encryptionLevel != null ? encryptionLevel : ENCRYPTION_NONE);

                //Writing file
                String comment = "GSAnywhere 1.2 configuration dumped on " + new Date();
                // The header comment carries the current date. Properties.store writes it as a #
                // line, and storeToXML puts it in a comment element.
                if (outputFormat == FORMAT_PROPERTIES){
                    properties.store(os, comment);
                }else{
                    properties.storeToXML(os, comment, "UTF8");
                }

            }finally{
                //Reloading initial alias session settings
                if (aliasSession != null){
                    loadFromPrefs(prefs, aliasSession);
                }
            }
        }
        return counter;
    }

    /**
     * Opens the file, which truncates it, writes it through saveStream, and closes it in finally.
     * Exceptions from saveStream still propagate, so a failed export can leave a partial file.
     */
    public int saveFile(SharedPreferences prefs, File file, int outputFormat, String encryptionLevel) throws IOException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
    InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        FileOutputStream is = null;
        int counter = 0;
        try{
            is = new FileOutputStream(file);
            counter = saveStream(prefs, is, outputFormat, encryptionLevel);
        }finally{
            if (is != null){
                is.close();
            }
        }

        return counter;
    }

    /**
     * Reads the file through loadStream and closes it in finally. A missing file makes the
     * FileInputStream constructor throw FileNotFoundException.
     */
    public int loadFile(SharedPreferences prefs, File file, int outputFormat) throws IOException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
    InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        FileInputStream is = null;
        int counter = 0;
        try{
            is = new FileInputStream(file);
            counter = loadStream(prefs, is, outputFormat);
        }finally{
            if (is != null){
                is.close();
            }
        }

        return counter;
    }

    /**
     * Picks the format from the extension, ignoring case: .txt is read as properties and .xml as
     * XML. Any other extension, or a missing file, imports nothing and returns 0.
     */
    public int parseFile(SharedPreferences prefs, File file) throws IOException,
    InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
    InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{

        int counter = 0;
        if (file.exists()){
            if (file.getName().toLowerCase().endsWith(".txt")){
                counter = loadFile(prefs, file, FORMAT_PROPERTIES);
            }else if (file.getName().toLowerCase().endsWith(".xml")){
                counter = loadFile(prefs, file, FORMAT_XML);
            }
        }

        return counter;
    }

    /**
     * Passing a null alias makes loadFromPrefs use the stored KEY_ALIAS, so this reloads the list
     * together with the session alias's values.
     */
    public boolean loadAliases(SharedPreferences prefs){
        return loadFromPrefs(prefs, (String)null);
    }

    /**
     * Refreshes the alias list and every field from preferences. It returns true whenever prefs is
     * non-null.
     */
    public boolean loadFromPrefs(SharedPreferences prefs, String aliasSession){
        boolean restored = false;
        if (prefs != null){
            //Preferences
            String aliasList = prefs.getString(KEY_ALIASES, "");
            aliases = splitCommaList(aliasList);

            // An explicit alias replaces the current one without being saved as KEY_ALIAS. For
            // example, loadFromPrefs(prefs, "work") reads s3.bucket[work] while KEY_ALIAS may
            // still name home.
            if (aliasSession != null){
                this.alias = aliasSession;
            }else{
                this.alias = prefs.getString(KEY_ALIAS, "");
            }

            String indexStr = "";
            // The suffix applies only when the alias is in the stored list. An unknown or empty
            // alias reads the unsuffixed keys, while saveToPrefs would write suffixed ones for a
            // non-empty alias.
            if (alias != null && alias.length() > 0){
                if (findAlias(alias) != null){
                    indexStr = "[" + alias + "]";
                }
            }

            //Loading S3 settings
            setAccessKey(helper.decrypt(prefs.getString(KEY_KEYID + indexStr, "")));
            setSecretKey(helper.decrypt(prefs.getString(KEY_KEY + indexStr, "")));
            setBucket(helper.decrypt(prefs.getString(KEY_BUCKET + indexStr, "")));
            setEndpoint(helper.decrypt(prefs.getString(KEY_BUCKET_CREATION + indexStr, "")));
            setRegion(helper.decrypt(prefs.getString(KEY_BUCKET_LOCATION + indexStr, "")));
            setSecurityToken(helper.decrypt(prefs.getString(KEY_ACL + indexStr, "")));
            setStorageUrlIfValid(helper.decrypt(prefs.getString(KEY_URL + indexStr, "")));
            setPolicy(helper.decrypt(prefs.getString(KEY_POLICY + indexStr, "")));
            setSignature(helper.decrypt(prefs.getString(KEY_SIGNATURE + indexStr, "")));
            setLocalDir(helper.decrypt(prefs.getString(KEY_LOCALDIR + indexStr, "")));
            setRemoteDir(helper.decrypt(prefs.getString(KEY_REMOTEDIR + indexStr, "")));
            setResume(helper.decrypt(prefs.getString(KEY_RESUME + indexStr, "")));
            setRetry(helper.decrypt(prefs.getString(KEY_RETRY + indexStr, "")));
            setSecurityLevel(helper.decrypt(prefs.getString(KEY_SECURITY_LEVEL + indexStr, "")));
            setDeliveryPolicy(helper.decrypt(prefs.getString(KEY_DELIVERY_POLICY + indexStr, "")));
            setSecurityCategories(helper.decrypt(prefs.getString(KEY_SECURITY_CATEGORIES + indexStr, "")));
            setAuthorizationStatus(helper.decrypt(prefs.getString(KEY_SECURITY_AUTH_STATUS + indexStr, "")));
            setStorageClass(helper.decrypt(prefs.getString(KEY_STORAGE_CLASS + indexStr, "")));
            setEncryption(helper.decrypt(prefs.getString(KEY_SERVER_ENCRYPTION + indexStr, "")));
            setVirtualHostStyle(helper.decrypt(prefs.getString(KEY_VIRTUAL_HOST + indexStr, "")));
            setSyncType(helper.decrypt(prefs.getString(KEY_SYNC_TYPE + indexStr, "")));
            setSyncRemoteDir(helper.decrypt(prefs.getString(KEY_SYNC_REMOTEDIR + indexStr, "")));
            setSyncLocalDir(helper.decrypt(prefs.getString(KEY_SYNC_LOCALDIR + indexStr, "")));
            setConnectMode(helper.decrypt(prefs.getString(KEY_SYNC_CONNECTMODE + indexStr, "")));
            setBrowserMode(helper.decrypt(prefs.getString(KEY_SYNC_BROWSERMODE + indexStr, "")));

            // Each exclude list is decrypted as one string and then split back into names by
            // splitFileList.
            String  remoteExcludes = prefs.getString(KEY_SYNC_REMOTE_EXCLUDES + indexStr, "");
            setRemoteExcludes(splitFileList(helper.decrypt(remoteExcludes)));

            String  localExcludes = prefs.getString(KEY_SYNC_LOCAL_EXCLUDES + indexStr, "");
            setLocalExcludes(splitFileList(helper.decrypt(localExcludes)));

            setIncludeDirectories(helper.decrypt(prefs.getString(KEY_SYNC_INCLUDE_DIRS + indexStr, "")));
            setDeleteDiscrepancies(helper.decrypt(prefs.getString(KEY_SYNC_DELETE_DISCREPANCIES + indexStr, "")));
            setSyncNetwork(helper.decrypt(prefs.getString(KEY_SYNC_NETWORK + indexStr, "")));
            setSyncPower(helper.decrypt(prefs.getString(KEY_SYNC_POWER + indexStr, "")));
            setSyncSchedule(helper.decrypt(prefs.getString(KEY_SYNC_SCHEDULE + indexStr, "")));
            setScheduleOffset(helper.decrypt(prefs.getString(KEY_SYNC_SCHEDULE_OFFSET + indexStr, "")));
            setLastSyncDate(helper.decrypt(prefs.getString(KEY_SYNC_LAST_DATE + indexStr, "")));

            setExtId(helper.decrypt(prefs.getString(KEY_EXT_ID + indexStr, "")));
            setWidgetId(helper.decrypt(prefs.getString(KEY_WIDGET_ID + indexStr, "")));

            //Loading additional alias settings
            setAuthUrl(helper.decrypt(prefs.getString(KEY_AUTH_URL + indexStr, "")));
            setAuthLogin(helper.decrypt(prefs.getString(KEY_AUTH_LOGIN + indexStr, "")));
            setAuthPwd(helper.decrypt(prefs.getString(KEY_AUTH_PWD + indexStr, "")));
            setResourcesDir(helper.decrypt(prefs.getString(KEY_RESOURCES_DIR + indexStr, "")));
            setMembership(helper.decrypt(prefs.getString(KEY_MEMBERSHIP + indexStr, "")));

            //Loading global settings
            setTip(helper.decrypt(prefs.getString(KEY_TIP, "")));
            setFontScale(helper.decrypt(prefs.getString(KEY_FONT_SCALE, "")));
            setLayout(helper.decrypt(prefs.getString(KEY_LAYOUT, "")));
            setHiddenFile(helper.decrypt(prefs.getString(KEY_HIDDEN_FILE, "")));
            setForceSsl(helper.decrypt(prefs.getString(KEY_FORCE_SSL, "")));
            setHomeDir(helper.decrypt(prefs.getString(KEY_HOME_DIR, "")));
            setCpExtension(helper.decrypt(prefs.getString(KEY_CP_EXTENSION, "")));

            setSyncReport(helper.decrypt(prefs.getString(KEY_SYNC_REPORT, "")));
            setSyncCriteria(helper.decrypt(prefs.getString(KEY_SYNC_CRITERIA, "")));
            setWakelock(helper.decrypt(prefs.getString(KEY_WAKELOCK, "")));

            setNetworkOverall(helper.decrypt(prefs.getString(KEY_SYNC_NETWORK_OVERALL, "")));
            setPowerOverall(helper.decrypt(prefs.getString(KEY_SYNC_POWER_OVERALL, "")));
            setScheduleOverall(helper.decrypt(prefs.getString(KEY_SYNC_SCHEDULE_OVERALL, "")));
            setScheduleOffsetOverall(helper.decrypt(prefs.getString(KEY_SYNC_SCHEDULE_OFFSET_OVERALL, "")));
            setConnectModeOverall(helper.decrypt(prefs.getString(KEY_SYNC_CONNECTMODE_OVERALL, "")));

            //Loading overall settings
            setMembershipOverall(helper.decrypt(prefs.getString(KEY_MEMBERSHIP_OVERALL, "")));
            setAuthLoginOverall(helper.decrypt(prefs.getString(KEY_AUTH_LOGIN_OVERALL, "")));
            setAuthPwdOverall(helper.decrypt(prefs.getString(KEY_AUTH_PWD_OVERALL, "")));

            setVersion(helper.decrypt(prefs.getString(KEY_VERSION, "")));
            setUnlockVersion(helper.decrypt(prefs.getString(KEY_UNLOCK_VERSION, "")));
            setEula(helper.decrypt(prefs.getString(KEY_EULA, "")));
            setUid(helper.decrypt(prefs.getString(KEY_UID, "")));
            setUuid(helper.decrypt(prefs.getString(KEY_UUID, "")));
            setKeyLck(helper.decrypt(prefs.getString(KEY_KEYLCK, "")));

            //Loading removed ids
            setRemovedExtIds(splitFileList(helper.decrypt(prefs.getString(KEY_REMOVED_EXT_ID, ""))));

            // Every field was overwritten above, so values left over from the previously loaded
            // alias cannot leak through.
            restored = true;
        }
        return restored;
    }

    /**
     * Copies each alias listed in properties into preferences. Each value passes through
     * helper.decrypt, so the properties must hold the values as preferences store them, unlike
     * loadStream's plain values. It returns true whenever prefs and properties are non-null, even
     * when no alias is listed. The last listed alias stays loaded afterwards.
     */
    public boolean loadFromProperties(SharedPreferences prefs, Properties properties){
        boolean restored = false;
        if (prefs != null && properties != null){
            //Loading property
            List items = splitCommaList(properties.getProperty(KEY_ALIASES, ""));
            if (items != null && items.size() > 0){

                //Parsing property for settings
                for (Iterator iterator = items.iterator(); iterator.hasNext();){

                    String alias = (String)iterator.next();
                    setAlias(alias);
                    String indexStr = "[" + alias + "]";

                    String tmpValue = properties.getProperty(KEY_KEYID + indexStr, "");
                    setAccessKey(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_KEY + indexStr, "");
                    setSecretKey(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_BUCKET + indexStr, "");
                    setBucket(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_BUCKET_CREATION + indexStr, "");
                    setEndpoint(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_BUCKET_LOCATION + indexStr, "");
                    setRegion(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_ACL + indexStr, "");
                    setSecurityToken(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_URL + indexStr, "");
                    setStorageUrlIfValid(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_POLICY + indexStr, "");
                    setPolicy(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SIGNATURE + indexStr, "");
                    setSignature(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_LOCALDIR + indexStr, "");
                    setLocalDir(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_REMOTEDIR + indexStr, "");
                    setRemoteDir(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_RESUME + indexStr, "");
                    setResume(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_RETRY + indexStr, "");
                    setRetry(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SECURITY_LEVEL + indexStr, "");
                    setSecurityLevel(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_DELIVERY_POLICY + indexStr, "");
                    setDeliveryPolicy(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SECURITY_CATEGORIES + indexStr, "");
                    setSecurityCategories(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SECURITY_AUTH_STATUS + indexStr, "");
                    setAuthorizationStatus(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_STORAGE_CLASS + indexStr, "");
                    setStorageClass(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SERVER_ENCRYPTION + indexStr, "");
                    setEncryption(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_VIRTUAL_HOST + indexStr, "");
                    setVirtualHostStyle(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_TYPE + indexStr, "");
                    setSyncType(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_REMOTEDIR + indexStr, "");
                    setSyncRemoteDir(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_LOCALDIR + indexStr, "");
                    setSyncLocalDir(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_CONNECTMODE + indexStr, "");
                    setConnectMode(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_BROWSERMODE + indexStr, "");
                    setBrowserMode(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_REMOTE_EXCLUDES + indexStr, "");
                    setRemoteExcludes(splitFileList(helper.decrypt(tmpValue)));

                    tmpValue = properties.getProperty(KEY_SYNC_LOCAL_EXCLUDES + indexStr, "");
                    setLocalExcludes(splitFileList(helper.decrypt(tmpValue)));

                    tmpValue = properties.getProperty(KEY_SYNC_INCLUDE_DIRS + indexStr, "");
                    setIncludeDirectories(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_DELETE_DISCREPANCIES + indexStr, "");
                    setDeleteDiscrepancies(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_NETWORK + indexStr, "");
                    setSyncNetwork(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_POWER + indexStr, "");
                    setSyncPower(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_SCHEDULE + indexStr, "");
                    setSyncSchedule(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_SCHEDULE_OFFSET + indexStr, "");
                    setScheduleOffset(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_SYNC_LAST_DATE + indexStr, "");
                    setLastSyncDate(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_EXT_ID + indexStr, "");
                    setExtId(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_WIDGET_ID + indexStr, "");
                    setWidgetId(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_AUTH_URL + indexStr, "");
                    setAuthUrl(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_AUTH_LOGIN + indexStr, "");
                    setAuthLogin(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_AUTH_PWD + indexStr, "");
                    setAuthPwd(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_RESOURCES_DIR + indexStr, "");
                    setResourcesDir(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_MEMBERSHIP + indexStr, "");
                    setMembership(helper.decrypt(tmpValue));

                    // UID, UUID and the key lock are read without a suffix, so every alias in the
                    // loop saves the same global values.
                    tmpValue = properties.getProperty(KEY_UID, "");
                    setUid(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_UUID, "");
                    setUuid(helper.decrypt(tmpValue));

                    tmpValue = properties.getProperty(KEY_KEYLCK, "");
                    setKeyLck(helper.decrypt(tmpValue));

                    //Saving value
                    saveToPrefs(prefs);
                }
            }
            restored = true;
        }

        return restored;
    }

    /**
     * Writes every field, encrypted, under the current alias's suffix, together with the global
     * values, the alias list and KEY_ALIAS in one commit. A current alias missing from the list is
     * appended first, so the saved list includes it.
     */
    public boolean saveToPrefs(SharedPreferences prefs)
    {
        boolean saved = false;
        if (prefs != null)
        {
            String indexStr = "";
            if (alias != null && alias.length() > 0){
                indexStr = "[" + alias + "]";
                String aliasMatch = findAlias(alias);
                if (aliasMatch == null){
                    getAliases().add(alias);
                }
            }

            SharedPreferences.Editor e = prefs.edit();
            e.putString(KEY_KEYID + indexStr, helper.encrypt(getAccessKey()));
            e.putString(KEY_KEY + indexStr, helper.encrypt(getSecretKey()));
            e.putString(KEY_BUCKET + indexStr, helper.encrypt(getBucket()));
            e.putString(KEY_BUCKET_CREATION + indexStr, helper.encrypt(getEndpoint()));
            e.putString(KEY_BUCKET_LOCATION + indexStr, helper.encrypt(getRegion()));
            e.putString(KEY_ACL + indexStr, helper.encrypt(getSecurityToken()));
            e.putString(KEY_URL + indexStr, helper.encrypt(getStorageUrl()));
            e.putString(KEY_POLICY + indexStr, helper.encrypt(getPolicy()));
            e.putString(KEY_SIGNATURE + indexStr, helper.encrypt(getSignature()));
            e.putString(KEY_LOCALDIR + indexStr, helper.encrypt(getLocalDir()));
            e.putString(KEY_REMOTEDIR + indexStr, helper.encrypt(getRemoteDir()));
            e.putString(KEY_RESUME + indexStr, helper.encrypt(getResume()));
            e.putString(KEY_RETRY + indexStr, helper.encrypt(getRetry()));
            e.putString(KEY_SECURITY_LEVEL + indexStr, helper.encrypt(getSecurityLevel()));
            e.putString(KEY_DELIVERY_POLICY + indexStr, helper.encrypt(getDeliveryPolicy()));
            e.putString(KEY_SECURITY_CATEGORIES + indexStr, helper.encrypt(getSecurityCategories()));
            e.putString(KEY_SECURITY_AUTH_STATUS + indexStr, helper.encrypt(getAuthorizationStatus()));
            e.putString(KEY_STORAGE_CLASS + indexStr, helper.encrypt(getStorageClass()));
            e.putString(KEY_SERVER_ENCRYPTION + indexStr, helper.encrypt(getEncryption()));
            e.putString(KEY_VIRTUAL_HOST + indexStr, helper.encrypt(getVirtualHostStyle()));
            e.putString(KEY_SYNC_TYPE + indexStr, helper.encrypt(getSyncType()));
            e.putString(KEY_SYNC_REMOTEDIR + indexStr, helper.encrypt(getSyncRemoteDir()));
            e.putString(KEY_SYNC_LOCALDIR + indexStr, helper.encrypt(getSyncLocalDir()));
            e.putString(KEY_SYNC_CONNECTMODE + indexStr, helper.encrypt(getConnectMode()));
            e.putString(KEY_SYNC_BROWSERMODE + indexStr, helper.encrypt(getBrowserMode()));
            e.putString(KEY_SYNC_REMOTE_EXCLUDES + indexStr, helper.encrypt(joinFileList(getRemoteExcludes())));
            e.putString(KEY_SYNC_LOCAL_EXCLUDES + indexStr, helper.encrypt(joinFileList(getLocalExcludes())));
            e.putString(KEY_SYNC_INCLUDE_DIRS + indexStr, helper.encrypt(getIncludeDirectories()));
            e.putString(KEY_SYNC_DELETE_DISCREPANCIES + indexStr, helper.encrypt(getDeleteDiscrepancies()));
            e.putString(KEY_SYNC_NETWORK + indexStr, helper.encrypt(getSyncNetwork()));
            e.putString(KEY_SYNC_POWER + indexStr, helper.encrypt(getSyncPower()));
            e.putString(KEY_SYNC_SCHEDULE + indexStr, helper.encrypt(getSyncSchedule()));
            e.putString(KEY_SYNC_SCHEDULE_OFFSET + indexStr, helper.encrypt(getScheduleOffset()));
            e.putString(KEY_SYNC_LAST_DATE + indexStr, helper.encrypt(getLastSyncDate()));
            e.putString(KEY_EXT_ID + indexStr, helper.encrypt(getExtId()));
            e.putString(KEY_WIDGET_ID + indexStr, helper.encrypt(getWidgetId()));
            //whitelabels
            e.putString(KEY_AUTH_URL + indexStr, helper.encrypt(getAuthUrl()));
            e.putString(KEY_AUTH_LOGIN + indexStr, helper.encrypt(getAuthLogin()));
            e.putString(KEY_AUTH_PWD + indexStr, helper.encrypt(getAuthPwd()));
            e.putString(KEY_RESOURCES_DIR + indexStr, helper.encrypt(getResourcesDir()));
            e.putString(KEY_MEMBERSHIP + indexStr, helper.encrypt(getMembership()));
            //Global
            e.putString(KEY_TIP, helper.encrypt(getTip()));
            e.putString(KEY_FONT_SCALE, helper.encrypt(getFontScale()));
            e.putString(KEY_LAYOUT, helper.encrypt(getLayout()));
            e.putString(KEY_HIDDEN_FILE, helper.encrypt(getHiddenFile()));
            e.putString(KEY_FORCE_SSL, helper.encrypt(getForceSsl()));
            e.putString(KEY_HOME_DIR, helper.encrypt(getHomeDir()));
            e.putString(KEY_CP_EXTENSION, helper.encrypt(getCpExtension()));

            e.putString(KEY_SYNC_REPORT, helper.encrypt(getSyncReport()));
            e.putString(KEY_SYNC_CRITERIA, helper.encrypt(getSyncCriteria()));
            e.putString(KEY_WAKELOCK, helper.encrypt(getWakelock()));

            e.putString(KEY_SYNC_NETWORK_OVERALL, helper.encrypt(getNetworkOverall()));
            e.putString(KEY_SYNC_POWER_OVERALL, helper.encrypt(getPowerOverall()));
            e.putString(KEY_SYNC_SCHEDULE_OVERALL, helper.encrypt(getScheduleOverall()));
            e.putString(KEY_SYNC_SCHEDULE_OFFSET_OVERALL, helper.encrypt(getScheduleOffsetOverall()));
            e.putString(KEY_SYNC_CONNECTMODE_OVERALL, helper.encrypt(getConnectModeOverall()));
            //Whitelabels
            e.putString(KEY_MEMBERSHIP_OVERALL, helper.encrypt(getMembershipOverall()));
            e.putString(KEY_AUTH_LOGIN_OVERALL, helper.encrypt(getAuthLoginOverall()));
            e.putString(KEY_AUTH_PWD_OVERALL, helper.encrypt(getAuthPwdOverall()));

            e.putString(KEY_VERSION, helper.encrypt(getVersion()));
            e.putString(KEY_UNLOCK_VERSION, helper.encrypt(getUnlockVersion()));
            e.putString(KEY_EULA, helper.encrypt(getEula()));
            e.putString(KEY_UID, helper.encrypt(getUid()));
            e.putString(KEY_UUID, helper.encrypt(getUuid()));
            e.putString(KEY_KEYLCK, helper.encrypt(getKeyLck()));
            e.putString(KEY_REMOVED_EXT_ID, helper.encrypt(joinFileList(getRemovedExtIds())));

            // The alias list and the current alias are stored unencrypted, because loadFromPrefs
            // reads them with no helper.decrypt call.
            e.putString(KEY_ALIASES, joinCommaList(getAliases()));
            e.putString(KEY_ALIAS, this.alias);
            // commit writes synchronously. The alias-walking methods depend on that, since they
            // reload each alias right after saving.
            e.commit();

            saved = true;
        }
        return saved;
    }

    /**
     * Returns the aliases whose ext id equals uid, ignoring case, by loading each alias in turn. A
     * null uid matches none. The session alias is reloaded afterwards.
     */
    public synchronized List findAliasesByExtId(SharedPreferences prefs, String uid){
        List updated = new ArrayList();

        loadAliases(prefs);
        List items = getAliases();
        if (items != null && items.size() > 0){

            //Getting alias session
            String aliasSession = getAlias();
            try{
                for (Iterator iterator = items.iterator(); iterator.hasNext();){
                    String alias = (String)iterator.next();
                    //Loading aliases
                    loadFromPrefs(prefs, alias);

                    String extId = getExtId();
                    if (extId != null && extId.equalsIgnoreCase(uid)){
                        updated.add(alias);
                    }
                }
            }finally{
                //Reloading initial alias session settings
                if (aliasSession != null){
                    loadFromPrefs(prefs, aliasSession);
                }
            }
        }
        return updated;
    }

    /**
     * Same walk as findAliasesByExtId, matching widget ids ignoring case. A null or empty widgetId
     * returns an empty list without loading any alias.
     */
    public synchronized List findAliasesByWidgetId(SharedPreferences prefs, String widgetId){
        List updated = new ArrayList();

        loadAliases(prefs);
        List items = getAliases();
        if (items != null && items.size() > 0 && widgetId != null && widgetId.length() > 0){

            //Getting alias session
            String aliasSession = getAlias();
            try{
                for (Iterator iterator = items.iterator(); iterator.hasNext();){
                    String alias = (String)iterator.next();
                    //Loading aliases
                    loadFromPrefs(prefs, alias);

                    String aliasWidgetId = getWidgetId();
                    if (aliasWidgetId != null && aliasWidgetId.equalsIgnoreCase(widgetId)){
                        updated.add(alias);
                    }
                }
            }finally{
                //Reloading initial alias session settings
                if (aliasSession != null){
                    loadFromPrefs(prefs, aliasSession);
                }
            }
        }
        return updated;
    }

    /**
     * Deletes the current alias's suffixed keys and drops it from the alias list. With no alias
     * set, it deletes the unsuffixed keys instead. The fields and the alias field itself are left
     * as they were, so a later saveToPrefs would write the alias back.
     */
    public boolean clearAlias(SharedPreferences prefs, boolean delete){
        boolean ok = false;
        if (prefs != null)
        {
            String indexStr = "";

            if (alias != null && alias.length() > 0)
            {
                indexStr = "[" + alias + "]";

                //Find the item to remove
                String aliasMatch = findAlias(alias);

                if (aliasMatch != null){
                    getAliases().remove(aliasMatch);
                }
            }

            SharedPreferences.Editor e = prefs.edit();

            //Clean preference using indexed string
            e.remove(KEY_KEYID + indexStr);
            e.remove(KEY_KEY + indexStr);
            e.remove(KEY_BUCKET + indexStr);
            e.remove(KEY_BUCKET_CREATION + indexStr);
            e.remove(KEY_BUCKET_LOCATION + indexStr);
            e.remove(KEY_ACL + indexStr);
            e.remove(KEY_URL + indexStr);
            e.remove(KEY_POLICY + indexStr);
            e.remove(KEY_SIGNATURE + indexStr);
            e.remove(KEY_LOCALDIR + indexStr);
            e.remove(KEY_REMOTEDIR + indexStr);
            e.remove(KEY_SIGNATURE + indexStr);
            e.remove(KEY_RESUME + indexStr);
            e.remove(KEY_RETRY + indexStr);
            e.remove(KEY_SECURITY_LEVEL + indexStr);
            e.remove(KEY_DELIVERY_POLICY + indexStr);
            e.remove(KEY_SECURITY_CATEGORIES + indexStr);
            e.remove(KEY_SECURITY_AUTH_STATUS + indexStr);
            e.remove(KEY_SYNC_TYPE + indexStr);
            e.remove(KEY_STORAGE_CLASS + indexStr);
            e.remove(KEY_SERVER_ENCRYPTION + indexStr);
            e.remove(KEY_VIRTUAL_HOST + indexStr);

            e.remove(KEY_SYNC_REMOTEDIR + indexStr);
            e.remove(KEY_SYNC_LOCALDIR + indexStr);
            e.remove(KEY_SYNC_CONNECTMODE + indexStr);
            e.remove(KEY_SYNC_BROWSERMODE + indexStr);
            e.remove(KEY_SYNC_REMOTE_EXCLUDES + indexStr);
            e.remove(KEY_SYNC_LOCAL_EXCLUDES + indexStr);
            e.remove(KEY_SYNC_INCLUDE_DIRS + indexStr);
            e.remove(KEY_SYNC_DELETE_DISCREPANCIES + indexStr);
            e.remove(KEY_SYNC_NETWORK + indexStr);
            e.remove(KEY_SYNC_POWER + indexStr);
            e.remove(KEY_SYNC_SCHEDULE + indexStr);
            e.remove(KEY_SYNC_SCHEDULE_OFFSET + indexStr);
            e.remove(KEY_SYNC_LAST_DATE + indexStr);
            e.remove(KEY_EXT_ID + indexStr);
            e.remove(KEY_WIDGET_ID + indexStr);

            e.remove(KEY_AUTH_URL + indexStr);
            e.remove(KEY_AUTH_LOGIN + indexStr);
            e.remove(KEY_AUTH_PWD + indexStr);
            e.remove(KEY_RESOURCES_DIR + indexStr);
            e.remove(KEY_MEMBERSHIP + indexStr);

            // The removed ext ids are saved with the same commit, so additions made before the
            // call persist even though no other global is written.
            e.putString(KEY_REMOVED_EXT_ID, helper.encrypt(joinFileList(getRemovedExtIds())));

            //Save the alias list
            e.putString(KEY_ALIASES, joinCommaList(getAliases()));
            // The stored session alias becomes the last remaining alias in the list, for example
            // home after work is removed from [home, work]. An empty list stores an empty name.
            e.putString(KEY_ALIAS, getAliases().size() > 0 ? (String)getAliases().get(getAliases().size() - 1) : "");
            e.commit();

            ok = true;
        }
        return ok;
    }

    /**
     * Clears every key in this preferences file, including any written by other code sharing it,
     * and returns true whenever prefs is non-null.
     */
    public boolean clearAllPrefs(SharedPreferences prefs){
        boolean ok = false;
        if (prefs != null)
        {
            SharedPreferences.Editor e = prefs.edit();
            e.clear();
            e.commit();
            ok = true;
        }
        return ok;
    }

    /**
     * Blanks the per-alias values, the login action, both exclude lists and the selected root in
     * memory only, and writes nothing to preferences. Fields not assigned here, such as the global
     * display settings, the overall credentials and the alias list, keep their values.
     */
    public void reset(){
        // Assigning the field directly skips validation. The next getStorageUrl call finds no
        // parsable URL here and substitutes the fixed default.
        storageUrl = "";
        setAccessKey("");
        setSecretKey("");
        setSecurityToken("");
        setBucket("");
        setEndpoint("");
        setRegion("");
        setStorageClass("");
        setMetadataPrefix("");
        resume = "";
        retry = "";
        securityLevel = "";
        securityCategories = "";
        authorizationStatus = "";
        deliveryPolicy = "";
        localDir = "";
        remoteDir = "";
        syncType = "";
        syncReport = "";
        syncSchedule = "";
        scheduleOffset = "";
        lastSyncDate = "";
        syncLocalDir = "";
        syncRemoteDir = "";
        deleteDiscrepancies = "";
        includeDirectories = "";
        syncNetwork = "";
        syncPower = "";
        connectMode = "";
        browserMode = "";
        extId = "";
        widgetId = "";
        authUrl = "";
        authLogin = "";
        authPwd = "";
        membership = "";
        resourcesDir = "";
        loginAction = "";
        localExcludes.clear();
        remoteExcludes.clear();
        selectedRoot = null;
    }
}
