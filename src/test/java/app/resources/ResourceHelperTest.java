/*
 * Robolectric checks of ResourceHelper's two permission checks and of its color state list cache,
 * all run against the test Application.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkPermissionFollowsGrants() {
        // checkPermission follows Robolectric's grant list: CAMERA is granted, and READ_CONTACTS
        // is never granted, so it is denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, ResourceHelper.checkPermission(app, Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_DENIED, ResourceHelper.checkPermission(app, Manifest.permission.READ_CONTACTS));
    }

    @Test
    public void checkPermissionOpChecksTheAppOpOfAGrantedPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        // checkPermissionOp denies a permission that is not granted before any app op matters.
        assertEquals(PackageManager.PERMISSION_DENIED, ResourceHelper.checkPermissionOp(app, Manifest.permission.READ_CONTACTS));
        // INTERNET has no app op, so granting it is enough.
        assertEquals(PackageManager.PERMISSION_GRANTED, ResourceHelper.checkPermissionOp(app, Manifest.permission.INTERNET));
        // CAMERA's app op is still at its default mode here, so the granted permission passes.
        assertEquals(PackageManager.PERMISSION_GRANTED, ResourceHelper.checkPermissionOp(app, Manifest.permission.CAMERA));

        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Setting the camera op to ignored for this uid and package makes the check return -2,
        // even though CAMERA is still granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, ResourceHelper.checkPermissionOp(app, Manifest.permission.CAMERA));
    }

    @Test
    public void colorStateListIsInflatedOnceAndServedFromTheCache() {
        // An appcompat selector resource, so a real ColorStateList is inflated from XML.
        int selector = androidx.appcompat.R.color.abc_primary_text_material_dark;
        ColorStateList first = ResourceHelper.getColorStateList(app, selector);
        assertNotNull(first);
        // assertSame rather than assertEquals: the second call must return the very object the
        // first call cached.
        assertSame(first, ResourceHelper.getColorStateList(app, selector));
    }
}
