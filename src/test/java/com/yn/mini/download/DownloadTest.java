/*
 * Drives the downloads screen end to end against a local HttpServer that serves a 200 KiB file,
 * honours open-ended Range requests, and stalls after the first 64 KiB until mGate opens. Row
 * buttons send intents that click() feeds into one DownloadService built on the first click, and
 * results are observed through DownloadEvent actions collected from the bus. They are also checked
 * in the rows of the loading_tasks list, the bytes on disk and the Db records. setUp clears the
 * singletons and starts the server. tearDown releases the gate before it stops the server, so a
 * stalled handler thread can return.
 */
package com.yn.mini.download;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.db.Db;
import com.othershe.dutil.download.DownloadManger;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;
import com.yn.mini.R;
import com.yn.mini.adapter.LoadingAdapter;
import com.yn.mini.bookmark.BookMarkTestSupport;
import com.yn.mini.event.DownloadEvent;
import com.yn.mini.service.DownloadService;
import com.yn.mini.util.BusProvider;
import com.yn.mini.view.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static com.yn.mini.bookmark.BookMarkTestSupport.setStatic;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Downloads screen: a localhost file through ServiceLoadingAdapter's buttons, DownloadService and the bus; LoadingAdapter's live rows. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Total bytes served; the byte at offset i is written as i & 0xff, so the file content depends
     * only on position.
     */
    private static final int SIZE = 200 * 1024;
    /**
     * 65536: the server stalls at this offset, so a download reliably has a partial file and has
     * sent progress while it can still be paused.
     */
    private static final int HALF = 64 * 1024;

    private HttpServer mHttp;
    /**
     * One-shot gate; tests that need the whole file count it down first, and tearDown counts it
     * down so a handler blocked at HALF ends.
     */
    private final CountDownLatch mGate = new CountDownLatch(1);
    /**
     * Range header of each request in arrival order, recorded as "null" when absent; handlers add
     * from server threads while the test reads, hence the copy-on-write list.
     */
    private final List<String> mRanges = new CopyOnWriteArrayList<>();
    /**
     * Every DownloadEvent action received while this test is registered on the bus.
     */
    private final List<Integer> mActions = new ArrayList<>();
    private String mUrl;
    private File mDir;
    private ServiceController<DownloadService> mService;
    private ActivityController<DownloadActivity> mScreen;

    @Before
    public void setUp() throws Exception {
        BookMarkTestSupport.resetStatics();
        // Nulls the download manager's and database's sInstance so their getInstance calls build
        // fresh objects for this test's application.
        setStatic(DownloadManger.class, "sInstance", null);
        setStatic(Db.class, "sInstance", null);
        // serves SIZE bytes (honouring Range); after the first HALF bytes it waits for the gate
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttp.createContext("/file.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            mRanges.add(String.valueOf(range));
            // Stripping every non-digit turns an open-ended header such as "bytes=65536-" into
            // 65536; without a header the body starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                // Resuming from 65536 answers "bytes 65536-204799/204800".
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            }
            // The declared length is what remains: 204800 - 65536 = 139264 bytes for that resume,
            // or the full 204800 with status 200.
            exchange.sendResponseHeaders(range == null ? 200 : 206, SIZE - from);
            OutputStream out = exchange.getResponseBody();
            try {
                for (int i = from; i < SIZE; i++) {
                    // Flushing before the wait pushes the first HALF bytes to the client; the
                    // await gives up after 10 seconds even if the gate never opens.
                    if (i == HALF) {
                        out.flush();
                        mGate.await(10, TimeUnit.SECONDS);
                    }
                    out.write(i & 0xff);
                }
                out.close();
            } catch (Exception e) {
                exchange.close();
            }
        });
        mHttp.start();
        // Port 0 in the bind address lets the system pick a free port, read back here.
        mUrl = "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/file.bin";
        mDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        // Registered so onDownload collects the actions posted during the test; tearDown
        // unregisters.
        BusProvider.getInstance().register(this);
    }

    @After
    public void tearDown() {
        BusProvider.getInstance().unregister(this);
        mGate.countDown();
        if (mService != null) mService.destroy();
        // The activity is taken through pause and stop before destroy, the order the lifecycle
        // requires.
        if (mScreen != null) mScreen.pause().stop().destroy();
        mHttp.stop(0);
    }

    @Subscribe
    public void onDownload(DownloadEvent event) {
        mActions.add(event.getAction());
    }

    @Test
    public void localDownloadRunsToFileShowingProgressThenPausesAndResumes() throws Exception {
        DownloadActivity activity = open("a.bin");
        click(row(activity, "a.bin"), R.id.start);
        // The first progress event arrives while the server is stalled at HALF, so the task is
        // still running when the row is read.
        waitFor(() -> mActions.contains(DownloadEvent.ACTION_ON_PROGRESS));
        View row = row(activity, "a.bin");
        assertEquals("a.bin:下载中", text(row, R.id.filename));
        // The text minus its percent sign is parsed as a float; on failure the assertion message
        // shows the raw text.
        assertTrue(text(row, R.id.percentage), Float.parseFloat(text(row, R.id.percentage).replace("%", "")) > 0);

        click(row, R.id.pause);
        // Checked without waiting, because click() runs the service and idles the main looper
        // before returning.
        assertTrue(mActions.contains(DownloadEvent.ACTION_ON_PAUSE));
        assertEquals("a.bin:暂停", text(row(activity, "a.bin"), R.id.filename));
        mGate.countDown();
        // About half a second of real sleep with idling lets the released handler and the paused
        // task stop writing before the file length is read.
        settle(10);
        long partial = new File(mDir, "a.bin").length();
        assertTrue(partial > 0 && partial < SIZE);

        click(row(activity, "a.bin"), R.id.resume);
        waitFor(() -> mActions.contains(DownloadEvent.ACTION_ON_FINISH));
        assertEquals(SIZE, new File(mDir, "a.bin").length());
        // The resumed request is the last one recorded, and it asks for the bytes from the partial
        // file's length onward.
        assertEquals("bytes=" + partial + "-", mRanges.get(mRanges.size() - 1));
        // a finished download leaves the in-progress list and its record is finished
        assertNull(row(activity, "a.bin"));
        assertTrue(Db.getInstance(activity).finishContain(mUrl));
    }

    @Test
    public void cancelDeletesThePartialFileAndItsRecord() throws Exception {
        DownloadActivity activity = open("b.bin");
        click(row(activity, "b.bin"), R.id.start);
        // Waits until bytes reach the disk, so cancel has a partial file to delete.
        waitFor(() -> new File(mDir, "b.bin").length() > 0);

        click(row(activity, "b.bin"), R.id.cancel);
        assertTrue(mActions.contains(DownloadEvent.ACTION_ON_CANCEL));
        assertFalse(new File(mDir, "b.bin").exists());
        assertNull(Db.getInstance(activity).getData(mUrl));
    }

    @Test
    public void aRecycledLoadingRowShowsAndDropsOnlyItsOwnTask() throws Exception {
        // Opened first so a's download runs to the end without stalling.
        mGate.countDown();
        List<DownloadData> tasks = new ArrayList<>(Arrays.asList(new DownloadData(mUrl, mDir.getPath(), "a.bin"),
                new DownloadData(mUrl + "?b", mDir.getPath(), "b.bin")));
        LoadingAdapter adapter = new LoadingAdapter(RuntimeEnvironment.getApplication(), tasks);
        LoadingAdapter.ViewHolder row = adapter.createViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        // the row is recycled for b while a downloads to its end
        adapter.bindViewHolder(row, 1);
        // a is started straight through the manager, not through the service, so only the
        // adapter's own listeners react.
        DownloadManger.getInstance(RuntimeEnvironment.getApplication()).start(mUrl);
        // The adapter drops a's entry from the shared list when it finishes, leaving b's.
        waitFor(() -> tasks.size() == 1);
        assertEquals("b.bin", tasks.get(0).getName());
        // The exact label "b.bin", with no state suffix, shows that a's progress and finish never
        // wrote to the row bound to b.
        assertEquals("b.bin", text(row.itemView, R.id.filename));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rebuiltPagesARestartWithNoIntentAndSizesOver2GBCrashNothing() throws Exception {
        FragmentManager pages = open("c.bin").getFragmentManager();
        for (Fragment page : pages.getFragments()) {
            // Detaching and reattaching each page fragment rebuilds its views, as on a re-created
            // screen.
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        // A first start with ACTION_PAUSE carrying the downloadData extra.
        mService = Robolectric.buildService(DownloadService.class, new Intent(DownloadService.ACTION_PAUSE)
                .putExtra("downloadData", new DownloadData(mUrl, mDir.getPath(), "c.bin"))).create().startCommand(0, 1);
        // A null intent, as a restarted service receives, must pass without throwing.
        mService.get().onStartCommand(null, 0, 2);
        // The callback stored for mUrl is reached by reflection; if none is stored after these
        // commands, get returns null and the call throws.
        Field callbacks = DownloadManger.class.getDeclaredField("mCallbackMap");
        callbacks.setAccessible(true);
        ((Map<String, DownloadCallback>) callbacks.get(DownloadManger.getInstance(RuntimeEnvironment.getApplication())))
                .get(mUrl).onProgress(3L << 30, 4L << 30, 75);
        // The progress event is still posted for sizes beyond int range.
        assertTrue(mActions.contains(DownloadEvent.ACTION_ON_PROGRESS));
    }

    /** Opens the screen with an unfinished record of the file; tearDown ends it, so its list leaves the bus. */
    private DownloadActivity open(String name) {
        Db.getInstance(RuntimeEnvironment.getApplication()).saveData(new DownloadData(mUrl, mDir.getPath(), name));
        // setup() runs create through resume; mScreen is kept so tearDown can end the activity.
        mScreen = Robolectric.buildActivity(DownloadActivity.class).setup();
        idle();
        return mScreen.get();
    }

    /** Taps a row button and runs the service with the intent it sent, as the system would. */
    private void click(View row, int id) {
        row.findViewById(id).performClick();
        // Takes the next started service intent off the application's queue, so each click sees
        // its own intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        // A single service instance serves the whole test, as a running service would; later
        // clicks deliver new intents to it, each with start id 1.
        if (mService == null) {
            mService = Robolectric.buildService(DownloadService.class, intent).create();
        }
        mService.withIntent(intent).startCommand(0, 1);
        idle();
    }

    /**
     * Searches only the rows currently laid out as children; the match is by prefix because the
     * label is the name plus a state suffix, and null means the row is not shown.
     */
    private static View row(DownloadActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.loading_tasks);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text(child, R.id.filename).startsWith(name)) return child;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 rounds, about ten seconds of sleep, then asserts once more so a timeout
        // fails with the condition still false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) settle(1);
        assertTrue(condition.getAsBoolean());
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The sleep gives the download and server threads real time; idle() then runs the
            // main-looper work they posted.
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        // Advances the main looper's virtual clock by 50 ms, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
