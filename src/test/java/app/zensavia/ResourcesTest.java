/*
 * Robolectric tests that load the app's packaged manifest and resources and check them against the
 * generated R constants. They cover manifest attributes, theme attributes, dev-server values, and
 * a reflective sweep over every R inner class. Theme checks build a theme with theme() and read it
 * back with reference(), which returns the resource id that an attribute resolves to.
 */
package app.zensavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	/**
	 * Both fields come from the Robolectric application and are shared by every test in the class.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources resources = context.getResources();

	@Test
	public void appLoadsFromItsManifest() {
		ApplicationInfo info = context.getApplicationInfo();
		assertEquals("app.zensavia", info.packageName);
		assertEquals(R.string.app_name, info.labelRes);
		assertEquals(R.mipmap.ic_launcher, info.icon);
		assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
		assertEquals(R.style.AppTheme, info.theme);
		assertEquals("zensavia", info.loadLabel(context.getPackageManager()));
	}

	@Test
	public void themesResolve() {
		Resources.Theme app = theme(R.style.AppTheme);
		assertEquals(R.color.colorPrimary, reference(app, android.R.attr.colorPrimary));
		assertEquals(R.color.colorPrimaryDark, reference(app, android.R.attr.statusBarColor));
		assertEquals(R.drawable.rn_edit_text_material, reference(app, android.R.attr.editTextBackground));
		Resources.Theme splash = theme(R.style.Theme_App_SplashScreen);
		assertEquals(R.drawable.splashscreen_logo, reference(splash, android.R.attr.windowSplashScreenAnimatedIcon));
		assertEquals(R.color.splashscreen_background, reference(splash, android.R.attr.windowSplashScreenBackground));
	}

	@Test
	public void devServerIsThisMachine() {
		assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
		assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
	}

	@Test
	public void everyIdNamesItsOwnResource() throws Exception {
		int count = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// Style names use dots, but R field names use underscores, so style names are
				// converted back (Theme_App_SplashScreen becomes Theme.App.SplashScreen).
				String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
				assertEquals("app.zensavia:" + type.getSimpleName() + "/" + name, resources.getResourceName(id));
				if (type == R.raw.class) {
					// Opening and then closing each raw resource proves that it can be read.
					resources.openRawResource(id).close();
				} else if (type == R.drawable.class || type == R.mipmap.class) {
					assertNotNull(resources.getDrawable(id, null));
				}
				count++;
			}
		}
		// Counts fields across all R inner classes, so adding or removing any resource changes
		// this total.
		assertEquals(53, count);
	}

	private Resources.Theme theme(int style) {
		Resources.Theme theme = resources.newTheme();
		// With force set to true, the style's values override any values already in the fresh
		// theme.
		theme.applyStyle(style, true);
		return theme;
	}

	private static int reference(Resources.Theme theme, int attr) {
		TypedValue value = new TypedValue();
		// If the attribute does not resolve, resourceId keeps its default of zero and the caller's
		// assertion fails.
		theme.resolveAttribute(attr, value, true);
		return value.resourceId;
	}
}
