/*
 * Signs in against the stub server, opens the album tab and drives its jobs: creating, renaming
 * and deleting albums and favorites, moving a picture, and importing pictures whose uploads fail
 * and are retried. On a phone an album page opens as a screen of its own, kept on the shown stack.
 * On a tablet it opens as a fragment in the detail pane, kept on the panes stack. opened, closed,
 * finished and page hide that difference from the tests, so each page a tap opens needs one opened
 * call, and each page that closes needs one closed or finished call, taken from the top.
 * server.failUploads sets how many of the next uploads the stub storage refuses.
 */
package com.cyrevio.ambulatory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.ReUploadActivity;
import com.cyrevio.ambulatory.padfragment.IconFragment;
import com.cyrevio.iedealeye.testing.AppTest;
import com.cyrevio.iedealeye.testing.SignIn;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.view.CustomRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stubserver.AlbumRoutes;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album tab's jobs from the app's start, on a phone (AlbumTabPadTest: the same on a tablet,
 * where the album's pages open in the detail pane instead of screens of their own).
 */
public class AlbumTabTest extends AppTest {
    /**
     * Set by signIn; every other helper reads the main screen through this field.
     */
    private FragmentActivity main;
    /**
     * Screens opened on a phone, newest on top; finished pops the top one.
     */
    private final Deque<Activity> shown = new ArrayDeque<>();
    /**
     * Detail-pane fragments already seen, so opened can tell a newly shown pane from one that was
     * already there.
     */
    private final Deque<Fragment> panes = new ArrayDeque<>();

    @Test
    public void albumsAndFavoritesAreCreatedThenRenamedAndDeletedInEditMode() {
        // No seed data, so the user starts with no albums of their own.
        signIn(u -> { });
        RecyclerView albums = list(0);
        create(albums, "复查");
        // The new album is expected at position 1 of the list.
        waitFor(() -> name(albums, 1).equals("复查"));
        // The id is taken from the server's store so that the album can be followed through the
        // rename and the delete.
        String albumId = server.store.first("albums", "name", "复查").get("albumId").getAsString();

        tap(main.findViewById(AppResources.IdRes.tv_edit));
        EditText name = row(albums, 1).findViewById(AppResources.IdRes.et_file_name);
        // The rename is saved when the field loses focus, which is why the test focuses, types and
        // then clears focus.
        name.requestFocus();
        name.setText("复诊");
        name.clearFocus();
        waitFor(() -> "复诊".equals(Store.str(server.store.get("albums", albumId), "name")));
        row(albums, 1).findViewById(AppResources.IdRes.iamge_delete).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R2.Id.dialog_ok));
        // Gone from the server and down to two items in the list.
        waitFor(() -> server.store.get("albums", albumId) == null && albums.getAdapter().getItemCount() == 2);
        // The second tap on edit leaves edit mode before the test switches to favorites.
        tap(main.findViewById(AppResources.IdRes.tv_edit));

        RecyclerView favorites = list(1);
        create(favorites, "圆锥角膜");
        // A new favorite shows at position 0, not at position 1 as in the album list.
        waitFor(() -> name(favorites, 0).equals("圆锥角膜"));
    }

    @Test
    public void aMovedPictureLeavesOneAlbumAndShowsInTheOther() throws Exception {
        // ids[0] and ids[1] are two albums, and ids[2] is a picture placed in the first album.
        String[] ids = new String[3];
        signIn(u -> {
            ids[0] = AlbumRoutes.addAlbum(server, u, "复查");
            ids[1] = AlbumRoutes.addAlbum(server, u, "初诊");
            ids[2] = AlbumRoutes.addPicture(server, ids[0], jpeg());
        });
        RecyclerView albums = list(0);
        // Position 1 is the first seeded album, the one that holds the picture.
        row(albums, 1).findViewById(AppResources.IdRes.image_file).performClick();
        RecyclerView grid = grid(opened());
        // Waits until the picture's cell is shown before entering edit mode.
        row(grid, 0);
        tap(page().findViewById(AppResources.IdRes.tv_edit));
        row(grid, 0).findViewById(AppResources.IdRes.cb_select).performClick();
        tap(page().findViewById(AppResources.IdRes.tv_transfor));
        RecyclerView targets = opened().findViewById(AppResources.IdRes.crv);
        // The move targets list the other album first.
        assertEquals("初诊", name(targets, 0));
        row(targets, 0).findViewById(AppResources.IdRes.image_file).performClick();
        // Choosing a target closes the target page by itself.
        closed();

        // The moved picture leaves the source grid, and the server has it under the second album.
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(Arrays.asList(ids[2]), AlbumRoutes.pictureIds(server, ids[1]));
        // The album counts update: 0 for the source and 1 for the target.
        waitFor(() -> count(albums, 1).equals("0") && count(albums, 2).equals("1"));
        tap(page().findViewById(AppResources.IdRes.icon_back));
        closed();
        // Position 2 is the target album, and its grid has to show the moved picture.
        row(albums, 2).findViewById(AppResources.IdRes.image_file).performClick();
        RecyclerView other = grid(opened());
        waitFor(() -> other.getAdapter().getItemCount() == 1);
    }

    @Test
    public void twoPicturesImportedOneRetriedAfterAFailedUploadAreBothListed() throws Exception {
        String[] album = new String[1];
        // Two pictures sent to the album and the first upload refused, which leaves one for the
        // retry screen.
        sendToNewAlbum(album, 2, 1);
        // The retry screen starts on its own after the failure.
        Activity retry = start();
        RecyclerView failed = retry.findViewById(AppResources.IdRes.crv);
        assertEquals(1, failed.getAdapter().getItemCount());
        row(failed, 0).findViewById(R2.Id.iv_check).performClick();
        tap(retry.findViewById(AppResources.IdRes.bt));
        finished();

        RecyclerView albums = list(0);
        // After the retry the album counts both pictures.
        waitFor(() -> count(albums, 1).equals("2"));
        row(albums, 1).findViewById(AppResources.IdRes.image_file).performClick();
        RecyclerView grid = grid(opened());
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, AlbumRoutes.pictureIds(server, album[0]).size());
    }

    @Test
    public void aFailedPictureSentAgainToTheAlbumClosesThePageAsImported() throws Exception {
        String[] album = new String[1];
        RecyclerView targets = sendToNewAlbum(album, 2, 1);
        Intent[] retry = new Intent[1];
        // The retry screen's intent is taken from main and the screen built from it by hand, so
        // the test can back out of it.
        waitFor(() -> (retry[0] = shadowOf(main).getNextStartedActivity()) != null);
        ActivityController<ReUploadActivity> back = Robolectric.buildActivity(ReUploadActivity.class, retry[0]).setup();
        back.get().onBackPressed();
        // The retry screen is torn down fully before the album is chosen again from the still-open
        // target page.
        back.pause().stop().destroy();
        // Sending to the album again uploads the failed picture, and the target page closes as
        // after a normal import.
        row(targets, 0).findViewById(AppResources.IdRes.image_file).performClick();
        closed();
        assertEquals(2, AlbumRoutes.pictureIds(server, album[0]).size());
    }

    @Test
    public void aRetryThatFailsAgainListsWhatIsLeftAndTheNextRetrySendsOnlyThat() throws Exception {
        String[] album = new String[1];
        // Three pictures with two refused uploads leave two on the retry screen.
        sendToNewAlbum(album, 3, 2);
        Activity retry = start();
        RecyclerView failed = retry.findViewById(AppResources.IdRes.crv);
        row(failed, 0).findViewById(R2.Id.iv_check).performClick();
        row(failed, 1).findViewById(R2.Id.iv_check).performClick();
        // The stub refuses one more upload, so exactly one of the two retried pictures fails
        // again.
        server.failUploads = 1;
        tap(retry.findViewById(AppResources.IdRes.bt));
        // The retry screen stays open and lists only the picture that failed again.
        waitFor(() -> failed.getAdapter().getItemCount() == 1);
        tap(retry.findViewById(AppResources.IdRes.bt));
        finished();
        // All three pictures end up on the server.
        assertEquals(3, AlbumRoutes.pictureIds(server, album[0]).size());
    }

    // ---- the user's part ----

    /**
     * Signs in with an album 复查 (its id put in album), picks count pictures taken with the camera
     * on the import screen and sends them to it while the storage fails the first failures
     * uploads; the page of targets.
     */
    private RecyclerView sendToNewAlbum(String[] album, int count, int failures) throws IOException {
        signIn(u -> album[0] = AlbumRoutes.addAlbum(server, u, "复查"));
        // The picker lists the camera folder, so the pictures are written under DCIM/Camera as
        // IMG_1.jpg, IMG_2.jpg and so on.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (int i = 1; i <= count; i++) Files.write(new File(camera, "IMG_" + i + ".jpg").toPath(), jpeg());
        tap(main.findViewById(AppResources.IdRes.tv_import));
        Activity picker = start();
        RecyclerView pictures = picker.findViewById(AppResources.IdRes.crv);
        for (int i = 0; i < count; i++) row(pictures, i).findViewById(R2.Id.iv_check).performClick();
        tap(picker.findViewById(AppResources.IdRes.bt));
        finished();
        // The picker's result code and intent are handed back to main as an activity result, which
        // opens the targets page.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView targets = opened().findViewById(AppResources.IdRes.crv);
        // Failures are set only after picking, so that they affect the uploads and nothing before
        // them.
        server.failUploads = failures;
        // Row 0 of the targets is the seeded album; tapping it starts the uploads.
        row(targets, 0).findViewById(AppResources.IdRes.image_file).performClick();
        return targets;
    }

    /** Signs in on the main screen, after seed made the user's data on the server, and opens the album tab. */
    private void signIn(Consumer<String> seed) {
        // The tenant and a member for the sign-in phone are created before the account.
        String tenantId = Store.str(server.addTenant("城东眼科医院"), "tenantId");
        server.addMember(tenantId, SignIn.PHONE, "王医生");
        // seed gets the new account's userId, so it can add the user's data before the app signs
        // in.
        seed.accept(Store.str(server.addAccount(SignIn.PHONE, SignIn.PASSWORD, "王医生"), "userId"));
        // SignIn.next returns the screen started after signing in, which is the main screen.
        main = (FragmentActivity) SignIn.next(SignIn.signIn(SignIn.PHONE, SignIn.PASSWORD));
        tap(main.findViewById(AppResources.IdRes.tab_rb_album));
    }

    /** The album tab's page: 0 albums, 1 favorites (shown). */
    private RecyclerView list(int page) {
        // The tab is found by its tag, and its pager's child fragments are taken in page order.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("albumFragment");
        ((ViewPager) tab.getView().findViewById(AppResources.IdRes.view_pager)).setCurrentItem(page);
        Fragment f = tab.getChildFragmentManager().getFragments().get(page);
        return f.getView().findViewById(AppResources.IdRes.crv);
    }

    /** The list's add tile, a name typed into the dialog, saved. */
    private void create(RecyclerView list, String name) {
        // An empty adapter means the list has not arrived yet, since a loaded list always has its
        // add tile.
        waitFor(() -> list.getAdapter().getItemCount() > 0); // the list came, with its add tile last
        row(list, list.getAdapter().getItemCount() - 1).findViewById(AppResources.IdRes.image_new).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R2.Id.dialog_message)).setText(name);
        tap(ShadowDialog.getLatestDialog().findViewById(R2.Id.dialog_positive));
    }

    private static void tap(View view) {
        // After the click, a wait whose condition is already true stands for letting the tap's
        // follow-on work run.
        view.performClick();
        waitFor(() -> true);
    }

    private boolean pad() {
        return DeviceUtil.isPad(main);
    }

    /** The page on top: the detail pane on a tablet, the last screen opened on a phone. */
    private View page() {
        // The detail layout is used on a tablet, and also on a phone before any screen has been
        // opened.
        return pad() || shown.isEmpty() ? main.findViewById(AppResources.IdRes.details_layout) : shown.peek().getWindow().getDecorView();
    }

    private Fragment pane() {
        return main.getSupportFragmentManager().findFragmentById(AppResources.IdRes.details_layout);
    }

    /** The page a tap opened. */
    private View opened() {
        // On a tablet, waits for a pane that is neither the placeholder IconFragment nor one
        // already pushed, and then records it.
        if (pad()) {
            waitFor(() -> !(pane() instanceof IconFragment) && !panes.contains(pane()));
            panes.push(pane());
        } else {
            start();
        }
        return page();
    }

    /** The screen started next, shown on top. */
    private Activity start() {
        // SignIn.next returns the screen main started next, and that screen becomes the top of the
        // stack.
        shown.push(SignIn.next(main));
        return shown.peek();
    }

    /** The page on top closed itself: on a tablet the pane goes back, on a phone its screen finishes. */
    private void closed() {
        if (pad()) {
            // The pane is popped first, then the test waits until the detail layout holds a
            // different fragment.
            Fragment top = panes.pop();
            waitFor(() -> pane() != top);
        } else {
            finished();
        }
    }

    /** The screen on top finished. */
    private void finished() {
        // Pops the top screen and waits until it is finishing.
        waitFor(shown.pop()::isFinishing);
    }

    private static RecyclerView grid(View page) {
        // The crv id is a CustomRecyclerView here, and the list inside it is returned.
        return ((CustomRecyclerView) page.findViewById(AppResources.IdRes.crv)).getRecyclerView();
    }

    /** A row of the list, once it is shown. */
    private static View row(RecyclerView list, int position) {
        // Waits until the layout manager has laid out that position, since an off-screen or
        // pending row returns null.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String name(RecyclerView list, int position) {
        View row = row(list, position);
        TextView name = row.findViewById(AppResources.IdRes.et_file_name);
        // In edit mode the name is an EditText (et_file_name); otherwise it is tv_file_name.
        return (name != null ? name : (TextView) row.findViewById(AppResources.IdRes.tv_file_name)).getText().toString();
    }

    private static String count(RecyclerView list, int position) {
        // tv_file_size holds the album's picture count as text.
        return ((TextView) row(list, position).findViewById(AppResources.IdRes.tv_file_size)).getText().toString();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A black 16×16 RGB image encoded as JPEG through ImageIO, so the app gets real image
            // bytes.
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            // Writing to memory rarely fails; the error is rethrown unchecked so the helper can be
            // used inside lambdas.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
