package alretor.gsanywhere;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.sync.SyncState;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Test
    public void mirrorLocalToRemote() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = ctx.getSharedPreferences("gsanywhere", 0);
        File local = Files.createTempDirectory("sync").toFile();
        try (FileOutputStream o = new FileOutputStream(new File(local, "a.txt"))) { o.write("hello".getBytes()); }
        S3Settings s = new S3Settings();
        s.loadAliases(prefs);
        s.setAlias("t");
        s.setStorageUrl("http://127.0.0.1:4568/testbucket");
        s.setBucket("testbucket");
        s.setAccessKey("S3RVER");
        s.setSecretKey("S3RVER");
        s.setVirtualHostStyle("false");
        s.setForceSsl("false");
        s.setSyncType("mirrorlocal");
        s.setSyncLocalDir(local.getAbsolutePath());
        s.setSyncRemoteDir("/sync1");
        s.setDeleteDiscrepancies("true");
        s.saveToPrefs(prefs);
        Intent intent = new Intent(ctx, SyncService.class).putExtra("s3_url", "alias://t");
        SyncService service = Robolectric.buildService(SyncService.class, intent).create().get();
        service.addListener(m -> System.out.println("MSG " + m.getType() + " " + m.getMessage() + " " + m.getSession()));
        service.doWork(intent);
    }
}
