/*
 * Supplies the client's shared constants, mutable process-wide flags and helper routines, plus a
 * per-instance configuration object. Each instance holds a property set, a resource bundle, cached
 * identity values and an initialised HMAC that signs requests to the vendor base URL. buildApiUrl
 * produces a path and query, and createGetRequest or createPostRequest prepends the HTTPS base and
 * adds a Basic Authorization header built from that same text. createTransferTask reads the
 * instance properties, decodes bracketed or braced values, configures and starts a
 * TransferSession, and may start a monitor thread. Static helpers cover connectivity, storage and
 * cache folders, stream and file reading, checksums, device ids, alarms and item URI encoding.
 */
package alretor.gsanywhere.client.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.media.MediaScanCompat;
import alretor.gsanywhere.client.core.ProgressInputStream;
import alretor.gsanywhere.client.core.SessionFactory;
import alretor.gsanywhere.client.core.SessionListener;
import alretor.gsanywhere.client.core.TransferException;
import alretor.gsanywhere.client.core.TransferMonitor;
import alretor.gsanywhere.client.core.TransferSession;
import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.combined.CombinedFileChooser;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.filechooser.local.LocalFileBrowser;
import alretor.gsanywhere.client.filechooser.s3.RemoteFileEntry;
import alretor.gsanywhere.client.filechooser.s3.Downloader;
import alretor.gsanywhere.client.filechooser.s3.S3FileSystem;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.s32.PutUploader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Mixes two roles: static constants, flags and stateless helpers, and instance state holding
 * properties, a bundle, cached identity values and a Mac. Only createTransferTask is synchronized,
 * so an instance shared between threads gets no other locking.
 */
public class AppUtils
{
  /**
   * Log tag for every message this class writes; it is the fully qualified class name.
   */
  static final String CLASS_TAG = AppUtils.class.getName();

  /**
   * Set once in the static initializer from APP_NAME and read through isPro(). With APP_NAME as
   * GSAnywhere it is false, because the lowercase name does not end in pro.
   */
  private static boolean IS_PRO = false;
  /**
   * Turned into a String and used as the user part of the Basic Authorization header that
   * createGetRequest and createPostRequest build.
   */
  public static final char[] KEY_CHARS  = { 'C','L','I','E','N','T','_','I','D' };
  /**
   * Its String form is the HMAC key the constructor passes to initHmac, so every instance signs
   * with the same key.
   */
  private static final char[] SECRET_CHARS = { 'S','E','C','R','E','T','_','K','E','Y' };
  public  static final int      LIST_ICON_SIZE  = 32;
  public  static final int      GRID_ICON_SIZE  = 32;
  public  static final int      THUMBNAIL_SIZE  = 72;
  public  static final int      HTTP_TIMEOUT_MS = 5000;
  public  static final int      SOCKET_TIMEOUT_S  = 120;
  public  static final String EMPTY = "";
  public  static final String COLON = ":";
  public  static final String APP_PREFIX = "gsanywhere";
  public  static final String DOWNLOAD_PATH = "/services/gsanywhere/download.php";
  public  static final String API_PATH      = "/services/tk/api.php";
  public  static final String APP_NAME    = "GSAnywhere";
  public  static final String APP_VERSION = "1.2";
  public  static final String VENDOR_NAME = "vendor";
  /**
   * Wrapped in braces, which is the form resolveTemplate recognises as PbeCrypto-encrypted text;
   * any replacement value must keep the braces.
   */
  public  static final String ENCRYPTED_VALUE = "{EABE7098C6041B4BE71516A0E1E0C91886BDC4DF9EE3D7F92C0896494D708D3E9151370AEB38ADD1}";
  /**
   * isInternetReachable and buildApiUrl use the plain HTTP base, while the request builders
   * prepend the HTTPS base to a path and query.
   */
  public  static final String VENDOR_URL_HTTP  = "http://www.vendor.example";
  public  static final String VENDOR_URL_HTTPS = "https://www.vendor.example";
  public  static final String VENDOR_HOME_URL  = "https://www.vendor.example";
  public  static final String SUPPORT_EMAIL = "support@vendor.example";
  public  static final String CHANGELOG_FILE = "changelogs.txt";
  public  static final String ABOUT_FILE = "about.html";
  public  static final String HMAC_ALGORITHM= "HmacSHA1";
  /**
   * Charset name passed to getBytes and to the HMAC key; UTF8 is an alias Java accepts for UTF-8.
   */
  public  static final String CHARSET_NAME  = "UTF8";
  public  static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
  public  static final String PACKAGE_FREE  = "alretor.gsanywhere";
  public  static final String PACKAGE_PRO   = "alretor.gsanywherepro";
  public  static final String PACKAGE_PAID  = "alretor.s3anywherepaid";
  public  static final String PRO_APK_NAME  = "GSAnywherePro.apk";
  public  static final String PRO_FILE_ID_PARAM = "fileid=gsanywherepro";
  public  static final String MARKET_SEARCH_URL  = "market://search?q=";
  public  static final String AMAZON_STORE_URL   = "http://www.amazon.com/gp/mas/dl/android?p=";
  public  static final String SAMSUNG_STORE_URL  = "samsungapps://ProductDetail/";
  /**
   * One minute in milliseconds: 1 * 60 * 1000 = 60000. scheduleSync multiplies a period given in
   * minutes by it.
   */
  public  static final long MINUTE_MS = 1 * 60 * 1000;
  /**
   * Built once at class load from the app name, the version, and the device's release and model,
   * giving the form GSAnywhere 1.2 (Android <release>; <model>). createHttpClient and
   * isInternetReachable send it.
   */
  public  static final String USER_AGENT = AppUtils.APP_NAME + " " + AppUtils.APP_VERSION + " (Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL + ")";
  public  static final String PRO_APP_NAME  = "GSAnywherePro";
  public  static final String IO_ACTIVITY_CLASS = "alretor.gsanywhere.IOActivity";
  public  static final String CONTENT_SCHEME= "content://";
  public  static final String FILE_SCHEME   = "file://";
  public  static final String ASSETS_SCHEME = "assets://";
  public  static final String SETTINGS_PATH = "/settings";
  public  static final String MARKET_SEARCH_PREFIX = "market://search?q=";
  public  static final String X_SOURCE_HEADER = "x-source";

  /**
   * Prefixes for the item URIs that encodeItemUri writes and decodeItemUri parses; the scheme
   * decides whether a local or a remote item class is built.
   */
  public  static final String LOCAL_TFILE_SCHEME = "localtfile://";
  public  static final String S3_TFILE_SCHEME = "s3remotetfile://";

  /**
   * Relative to the external storage root; getCacheDir appends it after making sure the root ends
   * in a slash.
   */
  public  static final String CACHE_DIR_RELATIVE = "Android/data/" + PACKAGE_FREE + "/cache";

  public  static final String PRIVATE_ROOT = "/private";

  public  static final String SDCARD_ROOT = "/sdcard";

  public  static final String THUMBNAILS_DIR = "thumbnails";

  public  static final String SSL_DIR = "ssl";

  /**
   * 50 * 1024 * 1024 = 52428800 bytes and 2 * 1024 * 1024 = 2097152 bytes; both fit in an int.
   */
  public  static final int MAX_FILE_SIZE = 50 * 1024 * 1024;
  public  static final int LARGE_BUFFER_SIZE = 2 * 1024 * 1024;

  public  static final int STATE_PENDING = 10;
  public  static final int STATE_RUNNING = 20;

  public  static final int STATE_DONE  = 30;
  public  static final int STATE_FAILED= 40;

  public  static final int STATE_CANCELLED= 41;

  public  static final int RETRY_LIMIT = 10;

  /**
   * These public statics are mutable and shared by every instance and thread, so changing one
   * affects the whole process.
   */
  public  static boolean ENABLED_DEFAULT = true;
  public  static boolean BLUR_ENABLED = false;
  public  static boolean SYNC_ONLY = false;
  public  static boolean UNIFIED_FILE_CHOOSER = false;
  public  static int ICON_SMALL_ID = R.drawable.icon32;
  public  static int ICON_ID = R.drawable.icon32;
  public  static int ICON_LARGE_ID = R.drawable.icon64;
  /**
   * readAssetText and readFileText append this after each line, so their output ends with a
   * newline whenever at least one line was read.
   */
  public  static String LINE_SEPARATOR = "\n";

  /**
   * Markers that decodeParam and resolveTemplate look for: [value] or [[value]] marks Base64 text,
   * and {value} marks encrypted text.
   */
  public  static String OPEN_BRACKET = "[";
  public  static String CLOSE_BRACKET = "]";
  public  static String OPEN_BRACE = "{";
  public  static String CLOSE_BRACE = "}";
  public  static BitmapDrawable ICON_DRAWABLE = null;

  /**
   * Class names are taken from the imported types at load time, so they follow any rename of those
   * classes.
   */
  public  static final String CLIENT_CONFIG_CLASS = PutUploader.class.getName();
  public  static final String S3_BROWSER_CLASS = Downloader.class.getName();
  public  static final String LOCAL_BROWSER_CLASS = LocalFileBrowser.class.getName();
  public  static final String S3_ITEM_CLASS = S3FileSystem.class.getName();
  public  static final String ITEM_PROVIDER_CLASS = CombinedFileChooser.class.getName();

  public  static boolean STARTED = false;

  /**
   * JVM system property names that createTransferTask sets or removes according to the
   * socksproxyhost and socksproxyport settings.
   */
  public  static String SOCKS_PORT_PROPERTY = "socksProxyPort";
  public  static String SOCKS_HOST_PROPERTY = "socksProxyHost";

  /**
   * Lowercase configuration key names. createTransferTask and formatErrorMessage look up keys such
   * as url, maxsize, retry and param1 to param16 in the properties.
   */
  public  static String[] PARAMETER_NAMES = {"base64", "hidebar", "hideprogress", "hideinfo", "resetprogressbar", "startdir",
          "authentication", "url", "tmpfolder", "whitelist", "maxsize", "minsize", "maxfiles", "regfile", "locale",
          "resources", "hiddenfile", "ziponfly", "username", "password", "source", "target", "ext", "template",
          "zipmaxsize", "blacklist", "zipignorelist", "zipfolder", "threaded", "freezeui", "monitor", "inputstream",
          "retry", "retrydelay", "filter", "filterproperties", "filterparam1", "filtervalue1", "filterparam2",
          "filtervalue2", "filterparam3", "filtervalue3", "filterparam4", "filtervalue4", "filterparam5",
          "filtervalue5", "filterparam6", "filtervalue6", "filterparam7", "filtervalue7", "filterparam8",
          "filtervalue8", "menu.color.foreground", "menu.color.background", "browse", "overwrite", "resume",
          "checksum", "transferui", "transferuiresources", "transferuiproperties", "transferuiparam1",
          "transferuivalue1", "transferuiparam2", "transferuivalue2", "transferuiparam3", "transferuivalue3",
          "transferuiparam4", "transferuivalue4", "transferuiparam5", "transferuivalue5", "transferuiparam6",
          "transferuivalue6", "transferuiparam7", "transferuivalue7", "transferuiparam8", "transferuivalue8",
          "uihelper", "uihelperresources", "uihelperparam1", "uihelpervalue1", "uihelperparam2", "uihelpervalue2",
          "progress.bar.color.background", "progress.bar.color.foreground", "width", "height",
          "progress.button.cancel.color.background", "progress.button.cancel.color.foreground",
          "taskoutput.color.foreground", "taskoutput.color.background", "socksproxyport", "socksproxyhost",
          "concurrency", "auto", "sm", "encoder", "buffersize", "cancelonstop", "paramfile", "encoding", "chunksize",
          "chunkmode", "post", "postparameters", "policy", "hidden", "status", "statusparameters", "mode",
          "splitinfo", "folderdepth", "timeout", "forward", "forwardtarget", "forwardparameters", "param1", "value1",
          "param2", "value2", "param3", "value3", "param4", "value4", "param5", "value5", "param6", "value6",
          "param7", "value7", "param8", "value8", "param9", "value9", "param10", "value10", "param11", "value11",
          "param12", "value12", "param13", "value13", "param14", "value14", "param15", "value15", "param16",
          "value16"};

  /**
   * Semicolon-separated type:.extension pairs. One type may serve several extensions, as
   * image/jpeg does for .jpg, .jpeg and .jpe.
   */
  public  static String MIME_TYPES = "image/jpeg:.jpg;image/jpeg:.jpeg;image/jpeg:.jpe;image/gif:.gif;image/png:.png;image/bmp:.bmp;image/tiff:.tiff;audio/mpeg:.mp3;audio/x-wav:.wav;audio/x-ms-wma:.wma;application/ogg:.ogg;audio/midi:.mid;audio/amr:.amr;audio/aiff:.aiff;audio/mp4:.m4a;audio/x-mpegurl:.m3u;audio/mpeg:.m2a;audio/s3m:.s3m;audio/aac:.aac;video/quicktime:.qt;video/quicktime:.mov;video/mpeg:.mpg;video/3gpp:.3gp;video/mp4:.mp4;video/x-ms-asf:.asf;video/avi:.avi;video/x-ms-wmv:.wmv;video/divx:.divx;video/x-matroska:.mkv;application/pdf:.pdf;application/vnd.ms-powerpoint:.ppt;application/vnd.ms-powerpoint:.pptx;application/vnd.ms-excel:.xls;application/vnd.ms-excel:.xlsx;application/msword:.doc;application/msword:.docx;application/rtf:.rtf;text/plain:.txt;text/html:.html;text/html:.htm;text/csv:.csv;text/css:.css;text/plain:.js;text/plain:.properties;text/plain:.php;text/plain:.asp;text/plain:.jsp;text/plain:.aspx;text/plain:.cfm;text/plain:.c;text/plain:.java;text/plain:.log;text/plain:.cpp;text/xml:.xml;text/calendar:.ics;text/calendar:.ical;application/zip:.zip;application/x-gzip:.gz;application/x-rar-compressed:.rar;application/java-archive:.jar;application/tar:.tar;application/x-cpio:.cpio;application/x-unix-archive:.ar;application/bzip2:.bz2;application/vnd.android.package-archive:.apk";

  /**
   * loadResources overwrites FILENAME_FIELD for all instances at once when the bundle defines
   * redirect.paramname.
   */
  public  static String FILENAME_FIELD = "filename";
  public  static String FILESIZE_FIELD = "filesize";
  public  static String FILEDATE_FIELD = "filedate";
  public  static String STATUS_FIELD = "status";

  public  static boolean ACTIVE = false;

  static
  {
    // Computed from the constant app name with a case-insensitive suffix test, so an APP_NAME
    // ending in Pro in any letter case would give true.
    IS_PRO = APP_NAME.toLowerCase().endsWith("pro");
  }

  /**
   * Callers fill this through getProperties(); getProperty reads it, and createTransferTask turns
   * its entries into session settings.
   */
  private Properties properties = null;
  private ResourceBundle resourceBundle = null;
  private URL primaryUrl = null;
  private URL secondaryUrl = null;

  private HashMap cache = null;

  private TransferMonitor monitor = null;

  private HashMap resultMap = null;

  private StringBuffer appPackageName = new StringBuffer(PACKAGE_FREE);
  private StringBuffer proPackageName = new StringBuffer(PACKAGE_PRO);
  private StringBuffer paidPackageName= new StringBuffer(PACKAGE_PAID);
  private boolean enabled = true;

  /**
   * initHmac sets mac and macKeySpec together. signHmac treats a null macKeySpec as not
   * initialised and returns null.
   */
  private Base64Codec base64Codec = null;
  private Mac mac = null;
  private SecretKeySpec macKeySpec = null;

  /**
   * getUid and getKey cache their values here. They start null, so the first call of each loads
   * from SharedPreferences.
   */
  private String uid = null;
  private String key = null;

  /**
   * proChecked records that proCached already holds the result of hasValidSignatures, so the
   * package manager is queried once per instance unless a caller forces it.
   */
  private boolean proChecked = false;
  private boolean proCached = false;

  /**
   * The bundle is loaded first, so a bundle that cannot be found throws MissingResourceException
   * out of the constructor. Next come the property set, maps and codec, and the HMAC key is set
   * last. A null rb skips loading and leaves getResourceString returning null.
   */
  public AppUtils(String rb) {
    this.loadResources(rb);
    properties = new Properties();
    cache = new HashMap();
    base64Codec = new Base64Codec();
    resultMap = new HashMap();
    initHmac( new String( AppUtils.SECRET_CHARS ) );
  }

  /**
   * Each call builds a new client with its own thread-safe connection manager. The manager allows
   * at most two connections in total, so concurrent requests beyond two wait for a free one.
   */
  public DefaultHttpClient createHttpClient()
  {
    HttpParams params = new BasicHttpParams();
    ConnManagerParams.setMaxTotalConnections(params, 2);

    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    // With Expect: 100-continue off, request bodies are sent without waiting for an interim server
    // reply.
    HttpProtocolParams.setUseExpectContinue(params, false);

    // Create and initialize scheme registry
    SchemeRegistry schemeRegistry = new SchemeRegistry();
    schemeRegistry.register(
            new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    schemeRegistry.register(
            new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

    // Create an HttpClient with the ThreadSafeClientConnManager.
    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

    DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
    // The user agent is set on the client's own params after construction, so it applies to every
    // request this client sends.
    HttpProtocolParams.setUserAgent(httpClient.getParams(), AppUtils.USER_AGENT);

    return httpClient;
  }

  /**
   * Resolves the cache folder without creating it, deletes it through deleteFolder and returns
   * that result. A folder that does not exist counts as success, and an exception returns false.
   */
  public static boolean isCacheAvailable()
  {
    boolean cleared = false;
    try
    {
      File cacheDir = getCacheDir(false);
      cleared = deleteFolder(cacheDir);
    }
    catch(Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
    }
    return cleared;
  }

  public Properties getProperties() {
    return properties;
  }

  public ResourceBundle getResourceBundle() {
    return resourceBundle;
  }

  public URL getPrimaryUrl() {
    return primaryUrl;
  }

  public URL getSecondaryUrl() {
    return secondaryUrl;
  }

  /**
   * Builds an absolute HTTPS GET from the given path and query. The Basic credentials are Base64
   * of the KEY_CHARS text, a colon, and the lowercase hex HMAC of exactly queryString, so the
   * signed text is the same text appended to the URL.
   */
  public HttpGet createGetRequest( String queryString )
  {
    HttpGet request = new HttpGet(AppUtils.VENDOR_URL_HTTPS + queryString);
    String samplesSignature = encodeBase64String(new String( AppUtils.KEY_CHARS ) + ":" + signHmac( queryString ) );
    request.setHeader("Authorization", "Basic " + samplesSignature );
    return request;
  }

  /**
   * Uses the same header scheme as createGetRequest but builds a POST; the caller sets the body.
   */
  public HttpPost createPostRequest( String queryString )
  {
    HttpPost request = new HttpPost(AppUtils.VENDOR_URL_HTTPS + queryString);
    String samplesSignature = encodeBase64String(new String( AppUtils.KEY_CHARS ) + ":" + signHmac( queryString ) );
    request.setHeader("Authorization", "Basic " + samplesSignature );
    return request;
  }

  public HashMap getResultMap() {
    return resultMap;
  }

  /**
   * Requires an active network that is connected or connecting, available and connected. Any
   * exception, including a missing service, yields false.
   */
  public static boolean isNetworkAvailable(Context ctx)
  {
    boolean available = false;
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting()) && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
      {
        available = true;
      }
    }
    catch(Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
    }
    return available;
  }

  /**
   * Checks network availability first, then opens an HTTP connection to the plain vendor base with
   * a 1.5 second connect timeout. Only status 200 counts as reachable; any other status, a timeout
   * or an exception yields false. The connection is disconnected in every case.
   */
  public static boolean isInternetReachable(Context ctx)
  {
    boolean reachable = false;
    boolean networkAvailable = isNetworkAvailable( ctx );
    if( networkAvailable )
    {
      HttpURLConnection urlc = null;
      try
      {
        urlc = (HttpURLConnection) (new URL(AppUtils.VENDOR_URL_HTTP).openConnection());
        urlc.setRequestProperty("User-Agent", USER_AGENT);
        urlc.setRequestProperty("Connection", "close");
        urlc.setConnectTimeout(1500);
        urlc.connect();
        reachable = (urlc.getResponseCode() == 200);
      }
      catch(Exception ex)
      {
        DebugLog.error(CLASS_TAG, "Error checking internet connection", ex);
      }
      finally
      {
        if( urlc != null )
        {
          urlc.disconnect();
        }
      }
    }
    else
    {
      DebugLog.error(CLASS_TAG, "No network available!");
    }
    return reachable;
  }

  /**
   * Counts both Wi-Fi and WiMAX as connected; with no active network the result is false.
   */
  public static boolean isWifiConnected(Context ctx)
  {
    boolean connected = false;
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null)
      {
        connected = (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) || (networkInfo.getType() == ConnectivityManager.TYPE_WIMAX);
      }
    }
    catch(Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
    }
    return connected;
  }

  public static boolean isBatteryCharging(Context ctx)
  {
    boolean charging = false;
    try
    {
      // Registering a null receiver for the sticky battery broadcast returns its last intent
      // without keeping a registration, so nothing needs to be unregistered.
      IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      Intent batteryStatus = ctx.registerReceiver(null, ifilter);
      if( batteryStatus != null )
      {
        // Are we charging / charged?
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Both charging and full count as charging. A missing status extra gives -1, which yields
        // false.
        charging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);
      }
    }
    catch(Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
    }
    return charging;
  }

  /**
   * XORs each character of data with the key character at the same position modulo the key length,
   * so the key repeats. With a one-character key every character is XORed with the same value; for
   * example 0x41 with key 0x01 gives 0x40. Applying the method twice with the same key returns the
   * input. Null input returns null. An empty key causes a division by zero in the modulo, which is
   * caught and also returns null.
   */
  private final String xorDecode( String data, String xorKey )
  {
    if( data != null && xorKey != null )
    {
      try
      {
        char[] keyChars = xorKey.toCharArray();
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int keyLength = keyChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++)
        {
          result[i] = (char) (dataChars[i] ^ keyChars[i % keyLength]);
        }
        return new String(result);
      }
      catch (Exception ex)
      {
        DebugLog.debug(CLASS_TAG, ex.getMessage(), ex);
      }
    }
    return null;
  }

  // Resolves its method and field names at runtime through xorDecode.
  public final String getPackageToken( Context ctx )
  {
    // Makes a chain of reflective calls: a no-argument method on the context, then a (String, int)
    // method on its result called with PACKAGE_FREE and the value 64. Next it reads an array field
    // on that result and calls a no-argument method on the first element, which returns a char
    // array. Any missing member, null result or failure lands in the catch and yields an empty
    // string.
    try
    {
      Object first = ctx.getClass().getMethod(xorDecode("VTEaPRZPVT|P_PVTC", "1"), (Class[]) null)
              .invoke(ctx, (Object[]) null);
      Object info = first.getClass().getMethod(xorDecode("VTEaPRZPVTx_W^", "1"), String.class, int.class)
              .invoke(first, PACKAGE_FREE, 64);
      Object[] entries = (Object[]) info.getClass().getField(xorDecode("BXV_PEDCTB", "1")).get(info);
      // Only the first entry of the array is used; a null or empty array falls through to the
      // empty result.
      if( entries != null && entries.length > 0 )
      {
        Object entry = entries[0];
        Method method = entry.getClass().getMethod(xorDecode("E^rYPCB", "1"), (Class[]) null);
        return new String((char[]) method.invoke(entry, (Object[]) null));
      }
    }
    catch (Exception ex)
    {
      DebugLog.debug(CLASS_TAG, ex.getMessage(), ex);
    }
    return "";
  }

  // Resolves its method names and argument at runtime through xorDecode.
  public String queryPackageValue( Context ctx )
  {
    // A null context returns null, while a failed lookup returns NA, so callers can tell the two
    // cases apart.
    String value = null;
    if( ctx != null )
    {
      try
      {
        Object first = ctx.getClass().getMethod(xorDecode("FDUq@BJ@FDl@O@FDS", "!"), (Class[]) null)
                .invoke(ctx, (Object[]) null);
        // The queried name is a decoded prefix followed by .s3anywhere, and the reflective result
        // is cast to String.
        value = (String) first.getClass().getMethod(xorDecode("FDUhORU@MMDSq@BJ@FDo@LD", "!"), String.class)
                .invoke(first, xorDecode("MXRDRNGU", "!") + ".s3anywhere");
      }
      catch (Exception ex)
      {
        Log.e(CLASS_TAG, ex.getMessage(), ex);
        value = "NA";
      }
    }
    return value;
  }

  /**
   * Runs the UTF-8 bytes of the token from getPackageToken through computeCrcAndSize and returns
   * {crc, byteCount} as decimal strings. An empty token or a failure leaves both entries empty.
   */
  public final String[] computeStringChecksums( Context ctx )
  {
    String crc32 = "";
    String size  = "";
    String appId = getPackageToken( ctx );
    if( appId != null && appId.length() > 0 )
    {
      ByteArrayInputStream fi = null;
      try
      {
        try
        {
          fi = new ByteArrayInputStream(appId.getBytes(AppUtils.CHARSET_NAME));
          long[] cs = computeCrcAndSize(fi);
          if( cs[0] != -1 )
          {
            crc32 = String.valueOf(cs[0]);
          }
          size = String.valueOf(cs[1]);
        }
        catch (Exception ex)
        {
          DebugLog.debug(CLASS_TAG, ex.getMessage(), ex);
        }
      }
      finally
      {
        if (fi != null) {
          try {
            fi.close();
          } catch (IOException ioex) {
            DebugLog.debug(CLASS_TAG, ioex.getMessage(), ioex);
          }
        }
      }
    }
    return new String[]{crc32, size};
  }

  /**
   * Finds the installed package file through the context's application info and its sourceDir
   * field, then checksums that file. Any failure returns two empty strings.
   */
  public final String[] getApkChecksums(Context ctx)
  {
    String crc32 = "";
    String size = "";
    try
    {
      Method applicationInfoMethod = ctx.getClass().getMethod("getApplicationInfo", (Class[]) null);
      Object appInfo = applicationInfoMethod.invoke(ctx, (Object[]) null);
      if( appInfo != null )
      {
        Field srcDirField = appInfo.getClass().getField("sourceDir");
        String sourceDir = (String) srcDirField.get(appInfo);
        if( sourceDir != null && sourceDir.length() > 0 )
        {
          File srcFile = new File(sourceDir);
          String[] cs = computeFileChecksums(srcFile);
          crc32 = cs[0];
          size  = cs[1];
        }
      }
    }
    catch(Exception ex)
    {
      DebugLog.debug(CLASS_TAG, ex.getMessage(), ex);
    }
    return new String[]{crc32, size};
  }

  /**
   * Returns {crc32, size} as decimal strings, which is {0, 0} for an empty file. A null or missing
   * file returns two empty strings. A read error also returns both empty, because both are set
   * only after the whole file has been read.
   */
  public final String[] computeFileChecksums(File srcFile)
  {
    String crc32 = "";
    String size  = "";
    if( srcFile != null && srcFile.exists() )
    {
      FileInputStream fi = null;
      try
      {
        try
        {
          fi = new FileInputStream(srcFile);
          long[] cs = computeCrcAndSize(fi);
          if( cs[0] != -1 )
          {
            crc32 = String.valueOf(cs[0]);
          }
          size = String.valueOf(cs[1]);
        }
        catch (Exception ex)
        {
          DebugLog.debug(CLASS_TAG, ex.getMessage(), ex);
        }
      }
      finally
      {
        if (fi != null) {
          try {
            fi.close();
          } catch (IOException ioex) {
            DebugLog.debug(CLASS_TAG, ioex.getMessage(), ioex);
          }
        }
      }
    }
    return new String[]{crc32, size};
  }

  /**
   * CRC32.getValue gives an unsigned 32-bit value in a long, ranging from 0 to 4294967295. The
   * second element is the number of bytes read.
   */
  public final long[] computeCrcAndSize( InputStream fi ) throws IOException
  {
    CRC32 crc32 = new CRC32();

    long size = 0;

    size = copyStreamDigest(fi, crc32);

    return new long[]{crc32.getValue(), size};
  }

  /**
   * Reads in 8 KB chunks, feeds each chunk to a CRC32 or a MessageDigest, and counts the bytes.
   * Any other digest object only counts. The loop ends at the first read that returns zero or
   * less.
   */
  private final long copyStreamDigest(InputStream in, Object digest) throws IOException
  {
    byte[] b = new byte[8192];
    long size = 0;
    for (int n; (n = in.read(b)) > 0; )
    {
      size += n;
      if(digest instanceof CRC32)
      {
        ((CRC32)digest).update(b, 0, n);
      }
      else if(digest instanceof MessageDigest)
      {
        ((MessageDigest)digest).update(b, 0, n);
      }
    }
    return size;
  }

  public Base64Codec getCodec() {
    return base64Codec;
  }

  /**
   * HmacSHA1 yields 20 bytes, so the signature is 40 lowercase hex characters. Returns null when
   * initHmac never set a key or when signing fails.
   */
  public String signHmac(String msg) {
    String sign = null;
    try {
      if (macKeySpec != null) {
        byte[] result = mac.doFinal(msg.getBytes(AppUtils.CHARSET_NAME));
        sign = toHex(result).toLowerCase();
      }
    } catch (Exception ex) {
      DebugLog.error(CLASS_TAG, "Unable generate signature", ex );
    }
    return sign;
  }

  /**
   * Percent-encodes everything except unreserved characters and / ? = &, so path separators and
   * query structure survive; for example, a b/c?x=1 becomes a%20b/c?x=1.
   */
  public String encodeUri( String s )
  {
    return Uri.encode( s, "/?=&" );
  }

  public void setPrimaryUrl(URL primaryUrl) {
    this.primaryUrl = primaryUrl;
  }

  public void setSecondaryUrl(URL secondaryUrl) {
    this.secondaryUrl = secondaryUrl;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Caches the uid; force reloads it from the gsanywhere preferences through S3Settings. A null
   * result is stored as an empty string, so later unforced calls do not reload.
   */
  public String getUid( Context ctx, boolean force )
  {
    if(uid == null || force )
    {
      S3Settings settings = new S3Settings();
      SharedPreferences prefs = ctx.getSharedPreferences( AppUtils.APP_PREFIX, 0 );
      settings.loadAliases( prefs );
      uid = settings.getUid();
    }
    if(uid == null )
    {
      uid = "";
    }
    return uid;
  }

  /**
   * Caches the key the same way getUid caches the uid, reading the value from getKeyLck.
   */
  public String getKey( Context ctx, boolean force )
  {
    if(key == null || force )
    {
      S3Settings settings = new S3Settings();
      SharedPreferences prefs = ctx.getSharedPreferences( AppUtils.APP_PREFIX, 0 );
      settings.loadAliases( prefs );
      key = settings.getKeyLck();
    }
    if(key == null )
    {
      key = "";
    }
    return key;
  }

  /**
   * Memoises hasValidSignatures per instance; force queries the package manager again.
   */
  public boolean isProCached( Context ctx, boolean force )
  {
    if(!proChecked || force )
    {
      proCached = hasValidSignatures( ctx );
      proChecked = true;
    }
    return proCached;
  }

  /**
   * Returns null when no bundle is loaded or the key is absent, because getString throws
   * MissingResourceException for a missing key.
   */
  public String getResourceString( String name )
  {
    String value = null;
    try
    {
      if( resourceBundle != null )
      {
        value = resourceBundle.getString( name );
      }
    }
    catch(MissingResourceException mrex )
    {
      //Ignore... missing optional property
    }
    return value;
  }

  /**
   * Returns null for a null name, a missing key or a missing property set.
   */
  public String getProperty( String name )
  {
    String value = null;
    if( properties != null )
    {
      if( name != null )
      {
        value = properties.getProperty( name );
      }
    }
    return value;
  }

  /**
   * Picks a template by the exact exception message and fills {0} with either the exception detail
   * or a limit from the properties. For example, message max size exceeded with property maxsize
   * 1000 formats the maxsize template with {0} = 1000; compressed max size exceeded reuses that
   * template with zipmaxsize. Unknown messages use the generic upload failed template with the
   * message itself as argument. A missing template gives null.
   */
  public String formatErrorMessage( TransferException ex )
  {
    String msg = null;
    if( ex != null )
    {
      Object[] args = new Object[1];
      String template = getResourceString("taskoutput.upload.failed");
      if( ex.getMessage().equals( "server error" ) )
      {
        template = getResourceString("taskoutput.upload.failed.server.error");
        args[0] = ex.getDetail();
      }
      else if( ex.getMessage().equals( "max size exceeded" ) )
      {
        template = getResourceString("taskoutput.upload.failed.maxsize.error");
        args[0] = getProperty("maxsize");
      }
      else if( ex.getMessage().equals( "compressed max size exceeded" ) )
      {
        template = getResourceString("taskoutput.upload.failed.maxsize.error");
        args[0] = getProperty("zipmaxsize");
      }
      else if( ex.getMessage().equals( "min size no reached" ) )
      {
        template = getResourceString("taskoutput.upload.failed.minsize.error");
        args[0] = getProperty("minsize");
      }
      else if( ex.getMessage().equals( "extension not allowed" ) )
      {
        template = getResourceString("taskoutput.upload.failed.whitelist.error");
        args[0] = ex.getDetail();
      }
      else if( ex.getMessage().equals( "hidden file not allowed" ) )
      {
        template = getResourceString("taskoutput.upload.failed.hidden.error");
        args[0] = ex.getDetail();
      }
      else if( ex.getMessage().equals( "directories not allowed" ) )
      {
        template = getResourceString("taskoutput.upload.failed.filesonly.error");
        args[0] = ex.getDetail();
      }
      else if( ex.getMessage().equals( "max files exceeded" ) )
      {
        template = getResourceString("taskoutput.upload.failed.maxfiles.error");
        args[0] = ex.getDetail();
      }
      else if( ex.getMessage().equals( "overwrite not allowed" ) )
      {
        template = getResourceString("taskoutput.upload.failed.overwrite.error");
        args[0] = ex.getDetail();
      }
      else
      {
        args[0] = ex.getMessage();
      }
      if( template != null )
      {
        msg = MessageFormat.format(template, args );
      }
    }
    return msg;
  }

  /**
   * Removes CRLF pairs from the codec output so the result fits on one header line.
   */
  public String encodeBase64Bytes(byte[] source) {
    return base64Codec.encode(source).replaceAll("\r\n", "");
  }

  public String encodeBase64String(String source) {
    return base64Codec.encodeString(source).replaceAll("\r\n", "");
  }

  /**
   * A null name keeps any previously loaded bundle, which is then read again for
   * redirect.paramname. When that key is present, it replaces the static FILENAME_FIELD for every
   * instance.
   */
  public void loadResources( String resourceName )
  {
    if( resourceName != null )
    {
      resourceBundle = ResourceBundle.getBundle(resourceName);
    }
    if( resourceBundle != null)
    {
      String redirectField = getResourceString("redirect.paramname");
      if( redirectField != null )
      {
        AppUtils.FILENAME_FIELD = redirectField;
      }
    }
  }
  
  /**
   * Returns secondary storage from StorageHelper on API 19 and above, and null otherwise, so
   * callers must handle null on older devices.
   */
  public static File getExternalFilesDir( Context ctx ) {
    return (MediaScanCompat.sdkVersion >= 19) ? StorageHelper.getSecondaryStorage( ctx ) : null;
  }

  /**
   * Builds <external root>/Android/data/alretor.gsanywhere/cache, adding a slash when the root
   * lacks one; for example, /mnt/sdcard gives /mnt/sdcard/Android/data/alretor.gsanywhere/cache.
   * The File is returned even when it does not exist, and a failed mkdirs is not reported, so
   * callers check exists().
   */
  public static File getCacheDir( boolean create )
  {
    String baseCacheDir = getExternalStorage().getAbsolutePath();
    File cacheDir = null;
    if( baseCacheDir != null )
    {
      String rootStr = baseCacheDir;
      if( !rootStr.endsWith("/") )
      {
        rootStr = rootStr + "/";
      }
      String dirName = rootStr + CACHE_DIR_RELATIVE;
      cacheDir = new File( dirName );
      if( !cacheDir.exists() )
      {
        if( create )
        {
          cacheDir.mkdirs();
        }
      }
    }
    return cacheDir;
  }

  /**
   * Creates the cache folder and then its ssl subfolder when needed. Returns null only when the
   * cache folder is still missing after the create attempt.
   */
  public static File getSslDir()
  {
    File sslDir = null;
    File cacheDir = getCacheDir(true);
    if( cacheDir != null && cacheDir.exists() )
    {
      String baseCacheDir = cacheDir.getAbsolutePath();
      if( baseCacheDir != null )
      {
        String rootStr = baseCacheDir;
        if (!rootStr.endsWith("/")) {
          rootStr = rootStr + "/";
        }
        String dirName = rootStr + SSL_DIR;
        sslDir = new File(dirName);
        if (!sslDir.exists()) {
          sslDir.mkdirs();
        }
      }
    }
    return sslDir;
  }

  /**
   * Works like getSslDir, but for the thumbnails subfolder.
   */
  public static File getThumbnailDir()
  {
    File thumbsDir = null;
    File cacheDir = getCacheDir(true);
    if( cacheDir != null && cacheDir.exists() )
    {
      String baseCacheDir = cacheDir.getAbsolutePath();
      if( baseCacheDir != null )
      {
        String rootStr = baseCacheDir;
        if (!rootStr.endsWith("/")) {
          rootStr = rootStr + "/";
        }
        String dirName = rootStr + THUMBNAILS_DIR;
        thumbsDir = new File(dirName);
        if (!thumbsDir.exists()) {
          thumbsDir.mkdirs();
        }
      }
    }
    return thumbsDir;
  }

  /**
   * Reads the asset in the platform default charset and ends each line with LINE_SEPARATOR. An
   * open or read error returns whatever was read so far, which may be an empty string.
   */
  public static String readAssetText(AssetManager asset, String asset_path) {
    StringBuffer sb = new StringBuffer();
    BufferedReader in = null;
    try {
      in = new BufferedReader(new InputStreamReader(asset.open(asset_path)));
      String s;
      while ((s = in.readLine()) != null) {
        sb.append(s).append(LINE_SEPARATOR);
      }
    } catch (IOException ex) {
      Log.e(CLASS_TAG, ex.getMessage(), ex);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ex) {
          Log.e(CLASS_TAG, ex.getMessage(), ex);
        }
      }
    }
    return sb.toString();
  }

  /**
   * Reads the whole entity body into memory and decodes it with the given charset, or US-ASCII
   * when none is passed. A null entity, null content or any failure returns null.
   */
  public static String readEntityText(HttpEntity entity, String charset)
  {
    String content = null;
    if( entity != null )
    {
      InputStream in = null;
      try
      {
        if( charset == null )
        {
          charset = "US-ASCII";
        }
        in = entity.getContent();
        if( in != null )
        {
          byte[] buffer = new byte[4096];
          ByteArrayOutputStream bout = new ByteArrayOutputStream();
          for (int s; (s = in.read(buffer)) != -1 ;)
          {
            bout.write(buffer, 0, s);
          }
          content = new String(bout.toByteArray(), charset);
        }
      }
      catch (Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
      }
      finally
      {
        if( in != null )
        {
          try
          {
            in.close();
          }
          catch (IOException ioex)
          {
            DebugLog.error(CLASS_TAG, ioex.getMessage(), ioex);
          }
        }
      }
    }
    return content;
  }

  /**
   * Text wrapped in [ ] or [[ ]] is treated as Base64: the outer brackets are removed and the rest
   * is decoded, so [[X]] and [X] both decode X. When the base64 property is set to any value,
   * bracketed text is returned unchanged. Other text, including null, passes through.
   */
  public String decodeParam(String param) {
    String val = null;
    if (param != null) {
      if (param.startsWith(OPEN_BRACKET) && param.endsWith(CLOSE_BRACKET)) {
        if ((getProperty("base64") == null)) {
          if (param.startsWith(OPEN_BRACKET + OPEN_BRACKET) && param.endsWith(CLOSE_BRACKET + CLOSE_BRACKET)) {
            param = param.substring(2, param.length() - 2);
            val = getCodec().decode(param);
          } else {
            param = param.substring(1, param.length() - 1);
            val = getCodec().decode(param);
          }
        } else {
          val = param;
        }
      } else {
        val = param;
      }
    }
    return val;
  }

  /**
   * Text wrapped in braces has the braces stripped and is decrypted by a new PbeCrypto bound to
   * this instance. Anything else, including null, is returned as is.
   */
  public String resolveTemplate( String val )
  {
    if( val != null && val.startsWith( OPEN_BRACE ) && val.endsWith( CLOSE_BRACE ) )
    {
      PbeCrypto crypto = new PbeCrypto( this );
      val = crypto.decryptString( val.substring( 1, val.length() - 1 ) );
    }
    return val;
  }


  /**
   * Only an overall connect mode equal to offline makes this false; null settings or a null mode
   * count as not offline.
   */
  public static boolean isNotOffline( S3Settings settings )
  {
    boolean no;
    if( settings != null )
    {
      String mode = settings.getConnectModeOverall();
      if( mode != null && "offline".equals( mode ) )
      {
        no = false;
      }
      else
      {
        no = true;
      }
    }
    else
    {
      no = true;
    }
    return no;
  }

  /**
   * Combines the saved mode with the live network check. The mode is checked first, so no
   * connectivity query is made when offline.
   */
  public static boolean isOnlineAndConnected( S3Settings settings, Context context )
  {
    return ( isNotOffline( settings ) && isNetworkAvailable( context ) );
  }

  /**
   * Reads the instance properties into a new session of the given type, starts it, and may start a
   * monitor thread. It is synchronized because it changes process-wide SOCKS system properties,
   * may reload the resource bundle, and replaces the monitor field.
   */
  public synchronized TransferSession createTransferTask(String type )
  {
    String socksHost = this.getProperty( "socksproxyhost" );
    String socksPort = this.getProperty( "socksproxyport" );

    // An empty value removes the system property and a non-empty one sets it. An absent value
    // leaves whatever the process already has, so a setting from an earlier call persists.
    if( socksHost != null )
    {
      if( socksHost.equals(EMPTY) )
      {
        System.getProperties().remove( SOCKS_HOST_PROPERTY );
      }
      else
      {
        System.setProperty(SOCKS_HOST_PROPERTY, socksHost );
      }
    }

    if( socksPort != null )
    {
      if( socksPort.equals(EMPTY) )
      {
        System.getProperties().remove( SOCKS_PORT_PROPERTY );
      }
      else
      {
        System.setProperty(SOCKS_PORT_PROPERTY, socksPort );
      }
    }

    // Reloading here means the url, username and password fallbacks below come from the bundle
    // named by the resources property.
    String bundle = this.getProperty("resources");
    if( bundle != null )
    {
      this.loadResources(bundle);
    }
    SessionFactory factory = SessionFactory.getInstance();
    TransferSession task = factory.createSession( type );
    task.setSettings( this );
    String url = this.getProperty("url");
    // The property takes precedence over the bundle. Both may be null, and then setUrl is skipped.
    if( url == null )
    {
      url = getResourceString("url");
    }
    String sourceDir = this.getProperty("source");
    String targetDir = this.getProperty("target");
    String ext       = this.getProperty("ext");
    String card      = this.getProperty("username");
    String lck       = this.getProperty("password");
    // username and password fall back to the bundle the same way url does.
    String source    = card;
    if( source == null )
    {
      source = getResourceString("username");
    }
    String key       = lck;
    if( key == null )
    {
      key = getResourceString("password");
    }
    String dest        = this.getProperty("tmpfolder");
    String whitelist   = this.getProperty("whitelist");
    String blacklist   = this.getProperty("blacklist");
    String zipignore   = this.getProperty("zipignorelist");
    String zipfolder   = this.getProperty("zipfolder");
    String policy      = this.getProperty("policy");
    String visible     = this.getProperty("hiddenfile");
    String remote_name = this.getProperty("ziponfly");
    String mode        = this.getProperty("filter");
    String temp        = this.getProperty("template");
    String overwrite   = this.getProperty("overwrite");
    String resume      = this.getProperty("resume");
    String auth        = this.getProperty("authentication");

    try
    {
      String u = decodeParam(url);
      if (u != null)
      {

        if (u.toLowerCase().startsWith("ftps://"))
        {
          u = "ftp://" + u.substring("ftps://".length(), u.length());
        }

        task.setUrl(new URL(u));
      }
    }
    catch (MalformedURLException ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
    }
    ArrayList dirList = new ArrayList();
    // Comma-separated targets are trimmed and decoded one by one, so a, [X] gives a and the
    // decoded X. Without targets, the decoded url is the only entry, and it may be null.
    if( targetDir != null )
    {
      StringTokenizer st = new StringTokenizer( targetDir, "," );
      while( st.hasMoreTokens() )
      {
        dirList.add( decodeParam( st.nextToken().trim() ) );
      }
    }
    else
    {
      dirList.add( decodeParam( url ) );
    }
    task.setDirectoryList( dirList );

    ArrayList fileList = new ArrayList();
    if( sourceDir != null )
    {
      StringTokenizer st2 = new StringTokenizer( sourceDir, "," );
      while( st2.hasMoreTokens() )
      {
        String nxt = st2.nextToken().trim();
        nxt = decodeParam( url ) + nxt;
        fileList.add( nxt );
      }
      task.setFileList( fileList );
    }

    // Each property goes to the setter on its own line, and the pairs are matched by position
    // rather than by name, so check both sides before changing one.
    task.setData( decodeParam( ext ) );
    task.setGroup( decodeParam( source ) );
    task.setOwner( decodeParam( key ) );
    task.setTitle(dest);
    task.setFileName(whitelist);
    task.setFolder(blacklist);
    task.setMimeType(zipignore);
    task.setDomain(zipfolder);
    task.setContentType(policy);
    task.setPath(temp);
    task.setQuery(overwrite);
    task.setExtension(resume);
    task.setName(auth);
    task.setUserAgent(visible);
    task.setRemoteName(remote_name);
    task.setMode(mode);

    // Only the text false, in any letter case, makes the session inactive; any other value leaves
    // the session's default.
    String async = this.getProperty("threaded");
    if( async != null )
    {
      if( async.equalsIgnoreCase("false"))
      {
        task.setActive( false );
      }
    }

    // Numeric settings go through parseLongOrDefault, so a non-numeric value becomes -1 instead of
    // failing; for example, maxsize 10MB is passed as -1.
    String maxSize = this.getProperty("maxsize");
    if(maxSize != null )
    {
      task.setTimeout(parseLongOrDefault(maxSize));
    }

    String minSize = this.getProperty("minsize");
    if(minSize != null )
    {
      task.setDelay(parseLongOrDefault(minSize));
    }

    String maxFiles = this.getProperty("maxfiles");
    if(maxFiles != null )
    {
      task.setMaxSize(parseLongOrDefault(maxFiles));
    }

    // folderdepth is the only numeric setting here with a default, which is 0 when the property is
    // missing.
    String folderDepth = this.getProperty("folderdepth");
    if(folderDepth != null )
    {
      task.setStartTime(parseLongOrDefault(folderDepth));
    }
    else
    {
      task.setStartTime(0L);
    }

    String chunkSize = this.getProperty("chunksize");
    if(chunkSize != null )
    {
      task.setTimeStamp(parseLongOrDefault(chunkSize));
    }

    String timeout = this.getProperty("timeout");
    if(timeout != null )
    {
      task.setEndTime(parseLongOrDefault(timeout));
    }

    String retryLimit = this.getProperty("retry");
    if(retryLimit != null )
    {
      // The value is narrowed to int, so values outside the int range wrap.
      task.setPriority( (int) parseLongOrDefault(retryLimit));
    }

    String retryDelay = this.getProperty("retrydelay");
    if(retryDelay != null )
    {
      task.setRetries( (int) parseLongOrDefault(retryDelay));
    }

    String zipMaxSize = this.getProperty("zipmaxsize");
    if(zipMaxSize != null )
    {
      task.setMinSize(parseLongOrDefault(zipMaxSize));
    }

    HashMap params = new HashMap();
    // Collects up to sixteen paramN/valueN pairs. A pair is kept only when both parts are present,
    // and only the value is decoded. The map is set even when it is empty.
    for(int i=1;i<=16;i++)
    {
      String key_i = this.getProperty("param" + i);
      String val_i = this.getProperty("value" + i);
      if( key_i != null && val_i != null )
      {
        params.put( key_i, decodeParam(val_i) );
      }
    }
    task.setParameters( params );

    String paramFile = this.getProperty("paramfile");
    if( paramFile != null)
    {
      task.setTag(paramFile);
    }

    String encoding = this.getProperty("encoding");
    if( encoding != null)
    {
      task.setComment(encoding);
    }

    // A start failure is logged and the session is still returned, so callers cannot assume it
    // started.
    try
    {
      task.start2();
    }
    catch (TransferException tex)
    {
      DebugLog.error( CLASS_TAG, tex.getMessage(), tex );
    }

    String triggerValue = this.getProperty("monitor");

    if( triggerValue != null )
    {
      // A monitor value above zero starts a TransferMonitor with that value on a new thread; zero,
      // negative or unparsable values start none. Each such call replaces the monitor field.
      int trigger = (int) parseLongOrDefault(triggerValue);
      if( trigger > 0 )
      {
        monitor = new TransferMonitor(task,trigger);
        Thread t = new Thread(monitor);
        t.start();
      }
    }
    return task;
  }

  public TransferMonitor getMonitor() {
    return monitor;
  }

  /**
   * Loads the class by name and calls its public no-argument constructor. A missing class or
   * constructor, or a class that is not a SessionListener, is logged and returns null.
   */
  public SessionListener createTransferUi(String clsName)
  {
    SessionListener tui = null;
    if(clsName != null )
    {
      try
      {
        Class cls = Class.forName(clsName);
        Constructor ctor = cls.getConstructor(new Class[]{});
        tui = (SessionListener) ctor.newInstance(new Object[]{});
        DebugLog.info(CLASS_TAG, "TransferUI instantiated : " + clsName );
      }
      catch(Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage() );
      }
    }
    return tui;
  }

  /**
   * With no inputstream property, the default ProgressInputStream wraps the stream. With one, the
   * named class must have a public (InputStream, List) constructor and be a ProgressInputStream,
   * and any failure returns null rather than the default.
   */
  public ProgressInputStream createInputStream(InputStream in, List listeners)
  {
    ProgressInputStream tis = null;
    String clsName = this.getProperty("inputstream");
    if(clsName != null )
    {
      try
      {
        Class cls = Class.forName(clsName);
        Constructor ctor = cls.getConstructor(new Class[]{InputStream.class, List.class});
        tis = (ProgressInputStream) ctor.newInstance(new Object[]{in, listeners});
        DebugLog.debug(CLASS_TAG, "TriggeredInputStream instantiated : " + clsName );
      }
      catch(Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage() );
      }
    }
    else
    {
      tis = new ProgressInputStream(in, listeners);
    }
    return tis;
  }

  /**
   * The id has the form PREFIX-UUID-SERIAL in upper case. Prefix A1 uses a name-based UUID of the
   * Android ID bytes, so it stays the same for that ID. B1 (no ID), B2 (the listed fixed ID value)
   * and B3 (an exception) use a random UUID, so those ids differ on every call. An empty serial
   * becomes 0000.
   */
  public static final synchronized String buildDeviceId( Context ctx, String serial )
  {
    UUID uuid = null;
    String hwId = "";
    try
    {
      String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
      if( androidId == null )
      {
        hwId = "B1";
        uuid = UUID.randomUUID();
      }
      else if( "9774d56d682e549c".equalsIgnoreCase( androidId ) )
      {
        hwId = "B2";
        uuid = UUID.randomUUID();
      }
      else
      {
        hwId = "A1";
        uuid = UUID.nameUUIDFromBytes(androidId.getBytes(AppUtils.CHARSET_NAME));
      }
    }
    catch (Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
      hwId = "B3";
      uuid = UUID.randomUUID();
    }
    if( serial == null || serial.length() == 0 )
    {
      serial = "0000";
    }
    String id = hwId + "-" + uuid.toString() + "-" + serial;
    id = id.toUpperCase();
    return id;
  }

  public static final synchronized String getDeviceId( Context ctx )
  {
    String serial = null;
    try
    {
      // The serial is the ShortChecksum of VENDOR_NAME's bytes, left-padded with zeros to four
      // characters, so 1F becomes 001F; longer values are kept whole. On an exception the serial
      // stays null and buildDeviceId uses 0000.
      serial = new ShortChecksum().compute(VENDOR_NAME.getBytes(AppUtils.CHARSET_NAME));
      // Left-pad the checksum to four characters
      if( serial.length() == 1 )
      {
        serial = "000" + serial;
      }
      else if( serial.length() == 2 )
      {
        serial = "00" + serial;
      }
      else if( serial.length() == 3 )
      {
        serial = "0" + serial;
      }
    }
    catch (Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
    }
    return buildDeviceId(ctx, serial);
  }

  public static String getProMarketUrl()
  {
    return MARKET_SEARCH_PREFIX + PRO_APP_NAME;
  }

  /**
   * The message/rfc822 type selects apps that handle mail. startActivity throws
   * ActivityNotFoundException when no app handles the intent.
   */
  public static void sendEmail( Context ctx, String destEmail, String subject, String body )
  {
    Intent emailIntent = new Intent();
    emailIntent.setAction(Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ destEmail });
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, body);
    emailIntent.setType("message/rfc822");
    ctx.startActivity(emailIntent);
  }

  /**
   * destEmail goes in as an array, while the cc value goes in as a single String extra.
   */
  public static void sendEmailWithCc( Context ctx, String[] destEmail, String cc, String subject, String body )
  {
    Intent emailIntent = new Intent();
    emailIntent.setAction(Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, destEmail);
    emailIntent.putExtra(Intent.EXTRA_CC, cc);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, body);
    emailIntent.setType("message/rfc822");
    ctx.startActivity(emailIntent);
  }

  /**
   * Builds the full plain-HTTP URL from the params, the uid and key reloaded from preferences, and
   * the app version, then encodes and normalises it with encodeUrlNormalized. It strips the base
   * again, leaving the path and query for createGetRequest or createPostRequest. For example,
   * params a=1 with API_PATH give /services/tk/api.php?a=1&uid=U&key=K&version=1.2. A null
   * api_path returns null, and empty params omit the leading pair.
   */
  public String buildApiUrl( String params, Context ctx, String api_path )
  {
    String apiUrl = null;
    if( api_path != null )
    {
      if( params != null && params.length() > 0 )
      {
        apiUrl = AppUtils.VENDOR_URL_HTTP + api_path + "?" + params + "&uid=" + getUid(ctx, true) + "&key=" + getKey(ctx, true) + "&version=" + AppUtils.APP_VERSION;
        apiUrl = encodeUrlNormalized(apiUrl);
       }
      else
      {
        apiUrl = AppUtils.VENDOR_URL_HTTP + api_path + "?uid=" + getUid(ctx, true) + "&key=" + getKey(ctx, true) + "&version=" + AppUtils.APP_VERSION;
        apiUrl = encodeUrlNormalized(apiUrl);
      }
      // The strip relies on the encoded URL still starting with VENDOR_URL_HTTP. encodeUrl
      // rebuilds it from the same protocol and host with no explicit port, so the prefix length
      // still matches.
      apiUrl = apiUrl.substring(AppUtils.VENDOR_URL_HTTP.length(), apiUrl.length());
    }
    return apiUrl;
  }

  public String encodeUrl(String url, boolean normalize )
  {
    String newUrl = url;
    if( newUrl != null )
    {
      try
      {
        URL u = new URL( newUrl );
        String file = u.getFile();
        if( normalize )
        {
          file = file.replaceAll("///","/");
          file = file.replaceAll("//","/");
        }
        file = encodeUri( file );
        u = new URL( u.getProtocol(), u.getHost(), u.getPort(), file );
        newUrl = u.toExternalForm();
      }
      catch (Exception ex )
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
      }
    }
    return newUrl;
  }

  /**
   * Null-safe wrapper that always asks encodeUrl to collapse slashes.
   */
  public String encodeUrlNormalized(String url )
  {
    String newUrl = url;
    if( newUrl != null )
    {
      newUrl = encodeUrl(newUrl, true);
    }
    return newUrl;
  }

  /**
   * Null or empty paths and missing files give an empty string. Lines are read in the platform
   * default charset, and each ends with LINE_SEPARATOR.
   */
  public static String readFileText(String path)
  {
    StringBuffer fileData = new StringBuffer();
    if( path != null && path.length() > 0 )
    {
      BufferedReader reader = null;
      try
      {
        File f = new File(path);
        if( f.exists() )
        {
          reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
          String line = "";
          while ((line = reader.readLine()) != null)
          {
            fileData.append(line).append(LINE_SEPARATOR);
          }
        }
      }
      catch (IOException ex)
      {
        Log.e(CLASS_TAG, ex.getMessage(), ex);
      }
      finally
      {
        if (reader != null)
        {
          try
          {
            reader.close();
          }
          catch (IOException ex)
          {
            Log.e(CLASS_TAG, ex.getMessage(), ex);
          }
        }
      }
    }
    return fileData.toString();
  }

  public boolean isValidEmail( String email )
  {
    return email != null && email.length() > 0 && Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE ).matcher(email).matches();
  }
 

  /**
   * Creates and initialises the shared Mac. A null or empty key leaves mac and macKeySpec as they
   * were, so on a fresh instance signHmac keeps returning null.
   */
  public void initHmac(String key)
  {
    if( key != null && key.length() > 0 )
    {
      try
      {
        mac = Mac.getInstance(AppUtils.HMAC_ALGORITHM);
        macKeySpec = new SecretKeySpec(key.getBytes(CHARSET_NAME), AppUtils.HMAC_ALGORITHM);
        mac.init(macKeySpec);
      }
      catch (NoSuchAlgorithmException ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
      }
      catch (InvalidKeyException ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
      }
      catch (UnsupportedEncodingException ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
      }
    }
  }

  /**
   * Returns upper-case hex, two characters per byte, or null for a null or empty array. The high
   * nibble needs the mask after the shift. For 0xAF, (byte)0xA0 is negative, so >>>= 4 works on
   * the int -96 and narrows back to 0xFA. Masking with 0x0F then leaves 0x0A, and the result is
   * AF.
   */
  public String toHex( byte[] val )
  {
    String hexVal = null;

    if( val != null && val.length > 0 )
    {
      String[] hexArray = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};
      StringBuffer result = new StringBuffer( val.length * 2 );
      for (int i = 0; i < val.length; i++)
      {
        byte lowByte = (byte)(val[i] & 0x0F);
        byte highByte = (byte)(val[i] & 0xF0);
        highByte >>>= 4;
        highByte = (byte)(highByte & 0x0F);
        result.append(hexArray[highByte]).append(hexArray[lowByte]);
      }
      hexVal = new String(result);
    }
    return hexVal;
  }

  /**
   * The period is in minutes. When running with a positive period, a repeating RTC_WAKEUP alarm is
   * set whose first time is the last sync plus one period. For example, period 60 and last sync
   * 1000000 ms give an interval of 3600000 ms and a first time of 4600000. A missing or unparsable
   * last sync uses the current time.
   */
  public void scheduleSync(Context ctx, String schedulePeriod, String lastSyncStr, boolean running, PendingIntent pendingIntent)
  {
    AlarmManager alarmMgr = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
    // When not running, or when the period is empty or none, the alarm for this pending intent is
    // cancelled. A zero, negative or unparsable period only logs an error and leaves any existing
    // alarm in place.
    if( running && (schedulePeriod != null && schedulePeriod.length() > 0) && !schedulePeriod.equals("none") )
    {
      long scheduleValue = parseLongOrDefault( schedulePeriod );
      if( scheduleValue > 0 )
      {
        long scheduleMs = scheduleValue * MINUTE_MS;

        long lastSchedule = parseLongOrDefault(lastSyncStr);
        if( lastSchedule < 0 )
        {
          lastSchedule = System.currentTimeMillis();
          DebugLog.info( CLASS_TAG, "Last sync not available using now: " + new Date(lastSchedule) );
        }
        else
        {
          DebugLog.info( CLASS_TAG, "Last sync: " + new Date(lastSchedule) );
        }

        long nextSchedule = lastSchedule + scheduleMs;
        DebugLog.info( CLASS_TAG, "Repeating alarm sets at " + new Date( nextSchedule ) + " for every " + (scheduleMs/MINUTE_MS)  + " hour" );
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,nextSchedule,scheduleMs,pendingIntent);
      }
      else
      {
        DebugLog.error(CLASS_TAG, "Invalid schedule period: " + schedulePeriod);
      }
    }
    else
    {
      DebugLog.info( CLASS_TAG, "Repeating alarm cancelled" );
      alarmMgr.cancel(pendingIntent);
    }
  }

  /**
   * The positive button opens a link and the negative button starts a support email, through
   * listener classes that receive this instance and the activity.
   */
  public void showModeDialog( final Activity act )
  {
    AlertDialog.Builder bld = new AlertDialog.Builder(act);
    bld.setIcon(R.drawable.info32);
    bld.setTitle( act.getString( R.string.options_mode_button ) );
    bld.setMessage( act.getString( R.string.options_mode_popup_label ) );
    bld.setPositiveButton(R.string.options_mode_popup_market_button, new OpenLinkClickListener(this, act));
    bld.setNegativeButton(R.string.options_mode_popup_other_button, new SupportEmailClickListener(this, act));
    bld.show();
  }

  /**
   * The title and message come from string resources, with the pro app name as {0} in the title
   * and the two app names as {0} and {1} in the message. OK and Cancel go to
   * ModeSwitchClickListener and IgnoreClickListener.
   */
  public void showPurchaseDialog( final Activity act )
  {
    AlertDialog.Builder bld = new AlertDialog.Builder(act);
    bld.setIcon(R.drawable.warn32);
    String title = MessageFormat.format(
            act.getString( R.string.options_purchase_title ), new Object[]{
            AppUtils.PRO_APP_NAME});
    bld.setTitle(title );
    String label = MessageFormat.format(
            act.getString( R.string.options_purchase_label ), new Object[]{
            AppUtils.APP_NAME,
            AppUtils.PRO_APP_NAME});
    bld.setMessage( label );
    bld.setPositiveButton(R.string.settings_ok_button, new ModeSwitchClickListener(this, act));
    bld.setNegativeButton(R.string.settings_cancel_button, new IgnoreClickListener(this));
    bld.show();
  }

  /**
   * Returns -1 for null or unparsable input, so a real -1 cannot be told apart from an error; 12a
   * and -1 both give -1. Leading or trailing spaces also make parsing fail.
   */
  public static long parseLongOrDefault(String s)
  {
    long l = -1;
    if(s != null)
    {
      try
      {
        l = Long.parseLong(s);
      }
      catch (NumberFormatException nex)
      {
      
      }
    }
    return l;
  }

  /**
   * Turns backslashes into slashes, collapses runs of slashes, then removes every run of two or
   * more dots followed by a slash. For example, a\..\b becomes a/../b and then a/b.
   */
  public static String normalizePath(String path)
  {
    String norm = path;
    if(norm != null )
    {
      try
      {
        norm = norm.replaceAll("\\\\","/");
        norm = norm.replaceAll("(/){2,}", "/");
        norm = norm.replaceAll("//", "/");
        norm = norm.replaceAll("(\\.){2,}/", "");
      }
      catch(Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
      }
    }
    return norm;
  }

  /**
   * Only collapses runs of slashes, so a///b becomes a/b; backslashes and dots are left alone.
   */
  public static String normalizeSlashes(String path)
  {
    String norm = path;
    if(norm != null )
    {
      try
      {
        norm = norm.replaceAll("(/){2,}", "/");
        norm = norm.replaceAll("//", "/");
      }
      catch(Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
      }
    }
    return norm;
  }

  /**
   * First renames the folder to its path plus the current milliseconds, so /x/cache becomes
   * something like /x/cache12345 and the original path is free at once. It then deletes the
   * renamed copy through LocalFileBrowser.setFlagged, or deletes in place if the rename failed. A
   * null or missing folder returns true.
   */
  public static boolean deleteFolder(File folder)
  {
    boolean deleted = true;
    try
    {
      if( folder != null && folder.exists() )
      {
        File cacheSrc = new File( folder.getAbsolutePath() + System.currentTimeMillis() );
        boolean cacheRenamed = folder.renameTo(cacheSrc);
        DebugLog.debug( CLASS_TAG, "Renamed  folder: " + cacheSrc.getAbsolutePath() + " " + cacheRenamed );

        File srcFolder = folder;
        if( cacheRenamed )
        {
          srcFolder = cacheSrc;
        }
        FileItem fitem = new FileItemImpl(srcFolder);
        LocalFileBrowser lfb = new LocalFileBrowser();
        deleted = lfb.setFlagged(fitem, true);
        DebugLog.debug( CLASS_TAG, "Deleted folder: " + fitem.getName() + " " + deleted );
      }
    }
    catch(Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex );
    }
    return deleted;
  }

  /**
   * True only when the free and pro packages share a signature and the free and paid packages do
   * not. checkSignatures reports a non-match when either package is not installed, so a missing
   * pro package gives false.
   */
  public static boolean hasValidSignatures(Context ctx)
  {
    PackageManager pm = ctx.getPackageManager();

    int freeSigStatus = pm.checkSignatures(PACKAGE_FREE, PACKAGE_PRO);
    boolean result = (freeSigStatus == PackageManager.SIGNATURE_MATCH);

    int paidSigStatus = pm.checkSignatures(PACKAGE_FREE, PACKAGE_PAID);
    result &= (paidSigStatus != PackageManager.SIGNATURE_MATCH);
    return result;
  }

  /**
   * Loads the whole file into memory. A failure to open returns null, while a later read error
   * returns the bytes read so far.
   */
  public static ByteArrayOutputStream readFileBytes(String path)
  {
    ByteArrayOutputStream bout = null;
    FileInputStream fi = null;
    try
    {
      byte[] buffer = new byte[8192];
      fi = new FileInputStream(path);
      bout = new ByteArrayOutputStream();
      for (int s; (s = fi.read(buffer)) > 0 ;)
      {
        bout.write(buffer, 0, s);
      }
      bout.flush();
    }
    catch (Exception ex)
    {
      DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
    }
    finally
    {
      if (fi != null)
      {
        try
        {
          fi.close();
        }
        catch (Exception e)
        {
          DebugLog.error(CLASS_TAG, e.getMessage(), e);
        }
      }
    }
    return bout;

  }

  /**
   * Copies until a read returns zero or less, then closes both streams, including the caller's
   * input, even on failure. A null input stream does nothing.
   */
  public static void saveStreamToFile(InputStream in, String fileName)
  {
    if( in != null )
    {
      FileOutputStream fo = null;
      try
      {
        byte[] buffer = new byte[8192];
        fo = new FileOutputStream(fileName);
        for (int s; (s = in.read(buffer)) > 0 ;)
        {
          fo.write(buffer, 0, s);
        }
        fo.flush();
      }
      catch (Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
      }
      finally
      {
        if (fo != null)
        {
          try
          {
            fo.close();
          }
          catch (Exception e)
          {
            DebugLog.error(CLASS_TAG, e.getMessage(), e);
          }
        }
        if( in != null)
        {
          try
          {
            in.close();
          }
          catch (Exception e)
          {
            DebugLog.error(CLASS_TAG, e.getMessage(), e);
          }
        }
      }
    }
  }

  public static FileItem decodeItemUri( String itemUri ) {
    FileItem fitem = null;
    if( itemUri != null )
    {
      if( itemUri.startsWith( AppUtils.LOCAL_TFILE_SCHEME ) )
      {
        itemUri = itemUri.substring( AppUtils.LOCAL_TFILE_SCHEME.length(), itemUri.length() );
        String[] fields = itemUri.split(":");
        if( fields != null && fields.length == 5 )
        {
          fitem = new FileItemImpl( fields[0], fields[1],  AppUtils.parseLongOrDefault(fields[2]), AppUtils.parseLongOrDefault(fields[3]), (int) AppUtils.parseLongOrDefault(fields[4]) );
        }
      }
      if( itemUri.startsWith( AppUtils.S3_TFILE_SCHEME ) )
      {
        itemUri = itemUri.substring( AppUtils.S3_TFILE_SCHEME.length(), itemUri.length() );
        String[] fields = itemUri.split( AppUtils.COLON );
        if( fields != null && fields.length == 5 )
        {
          fitem = new RemoteFileEntry( fields[0], fields[1],  AppUtils.parseLongOrDefault(fields[2]), AppUtils.parseLongOrDefault(fields[3]), (int) AppUtils.parseLongOrDefault(fields[4]) );
        }
      }
    }
    return fitem;
  }
  /**
   * Writes the five fields in the order decodeItemUri reads them, joined by colons, after the
   * scheme chosen by the item's class.
   */
  public static String encodeItemUri(FileItem fitem)
  {
    String itemUri = null;
    if( fitem != null )
    {
      if (fitem instanceof FileItemImpl)
      {
        itemUri = AppUtils.LOCAL_TFILE_SCHEME;
      }
      else if (fitem instanceof RemoteFileEntry)
      {
        itemUri = AppUtils.S3_TFILE_SCHEME;
      }
    itemUri += fitem.getName() + AppUtils.COLON + fitem.getLabel() + AppUtils.COLON +fitem.getDate() + AppUtils.COLON + fitem.getSize() + AppUtils.COLON + fitem.getType();
  }
    return itemUri;
  }

  /**
   * Makes the first occurrence of linkText in origText clickable with a HelpLinkSpan that carries
   * the dialog title, url and message. linkText must occur in origText, because otherwise indexOf
   * returns -1 and setSpan rejects that range. Highlight colour 0 is transparent, so a tap leaves
   * no tint, and LinkMovementMethod routes taps to the span.
   */
  public static void linkifyText(TextView tv, String origText, String linkText, String url, String dialogTitle, String dialogMessage, Context ctx )
  {
    tv.setHighlightColor(0);
    SpannableString ss = new SpannableString( origText );
    int startSpan = origText.indexOf( linkText );
    HelpLinkSpan swl = new HelpLinkSpan( ctx, dialogTitle, url, dialogMessage);
    ss.setSpan(swl, startSpan, startSpan + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv.setText(ss);
    tv.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Uses the settings' home directory when it names an existing path, and the external storage
   * root otherwise.
   */
  public static File resolveFile(S3Settings settings)
  {
    File rootFile = getExternalStorage();
    if( settings != null )
    {
      String homeDir = settings.getHomeDir();
      if( homeDir != null && homeDir.length() > 0 )
      {
        File nextFile = new File(homeDir);
        if( nextFile.exists() )
        {
          rootFile = nextFile;
        }
      }
    }
    return rootFile;
  }

  /**
   * Falls back to /sdcard when the platform returns null. When the device name contains the string
   * tested below and the root is missing, an existing external_sd subfolder is used instead.
   */
  public static File getExternalStorage()
  {
    File rootFile = Environment.getExternalStorageDirectory();
    if(rootFile != null)
    {
      if( android.os.Build.DEVICE.contains("Samsung"))
      {
        if( !rootFile.exists() )
        {
          String rootPath = rootFile.getAbsolutePath();
          if( !rootPath.endsWith("/") )
          {
            rootPath = rootPath + "/";
          }
          File nextFile = new File( rootPath + "external_sd" );
          if( nextFile.exists() )
          {
            rootFile = nextFile;
          }
        }
      }
    }
    else
    {
      rootFile = new File(SDCARD_ROOT);
    }
    return rootFile;
  }

  /**
   * Stores homeDir as the overall connect mode, which is the value isNotOffline compares with
   * offline, and saves the settings to the gsanywhere preferences. Any null argument skips the
   * call, and failures are logged.
   */
  public static void persistSetting(S3Settings settings, Context act, String homeDir )
  {
    if( settings != null && act != null && homeDir != null )
    {
      try
      {
        settings.setConnectModeOverall(homeDir);
        SharedPreferences prefs = act.getSharedPreferences("gsanywhere",0);
        settings.saveToPrefs(prefs);
      }
      catch (Exception ex)
      {
        DebugLog.error(CLASS_TAG, ex.getMessage(), ex);
      }
    }
  }

  /**
   * Reads the flag fixed at class load.
   */
  public static boolean isPro()
  {
    return IS_PRO;
  }

  /**
   * Returns the settings object held by each of the three known file system types, cast to
   * S3Settings. Other types, or null, return null.
   */
  public static S3Settings toAppSettings( FileSystem fs )
  {
    S3Settings frontier = null;
    if( fs != null )
    {
      if( fs instanceof LocalFileBrowser )
      {
        frontier = (S3Settings) ((LocalFileBrowser) fs).getStorage();
      }
      else if( fs instanceof S3FileSystem )
      {
        frontier = (S3Settings) ((S3FileSystem) fs).getConfig();
      }
      else if( fs instanceof CombinedFileChooser )
      {
        frontier = (S3Settings) ((CombinedFileChooser) fs).getClientContext();
      }
    }
    return frontier;
  }

}
