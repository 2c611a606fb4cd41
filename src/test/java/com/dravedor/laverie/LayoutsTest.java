/*
 * Smoke tests that every layout resource inflates under the app theme and that the generated
 * ButterKnife binders of the listed screens find all their required views. everyLayoutInflates
 * walks the layout files on disk and resolves each name to its R.layout id by reflection.
 * everyViewBindingFindsItsViews pairs each screen class with the layout it binds and runs its
 * _ViewBinding constructor against the inflated view.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Every layout of the app inflates under its theme, and every ButterKnife binding finds its views. */
@RunWith(AppTestRunner.class)
public class LayoutsTest {

    /**
     * Package prefix joined to the relative class names in the bindings map.
     */
    private static final String APP = "com.dravedor.laverie.";

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private View inflate(String layout) throws Exception {
        // The theme is set before each inflate so that attributes the layouts take from AppTheme
        // resolve.
        activity.setTheme(R.style.AppTheme);
        int id = R.layout.class.getField(layout).getInt(null);
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root its
        // layout params without attaching it.
        return LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // The path is relative, so the test must run with the module directory as its working
        // directory; a file name without a matching R.layout field makes getField throw and fails
        // the test.
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> inflated = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            assertNotNull(name, inflate(name));
            inflated.add(name);
        }
        assertEquals(files.length, inflated.size());
    }

    @Test
    public void everyViewBindingFindsItsViews() throws Exception {
        Map<String, String> bindings = new LinkedHashMap<>();
        bindings.put("AppActivities.IntroActivity", "phone_number_activity");
        bindings.put("AppActivities.HomeActivity", "activity_home");
        bindings.put("AppActivities.MapFragment", "content_home");
        bindings.put("Intro.Views.SignUp.Views.SignupCodeVerificationFragment", "signup_code_verification");
        bindings.put("Intro.Views.SignUp.Views.EnterPasswordFragment", "password_screen_layout");
        bindings.put("Intro.Views.SignUp.Views.ChangePhoneNumberFragment", "change_phone_number_layout");
        bindings.put("Intro.Views.SignUp.Views.NewsSignUpFragment", "signup_layout");
        bindings.put("Home.Views.PickUp_SavedLocation", "pickup_savedlocation");
        bindings.put("Home.Views.DonationsFragment", "donation_layout");
        bindings.put("Home.Views.EditAccount", "editaccount");
        bindings.put("TabbarFragments.Views.HomeTab.Views.HomeFragment", "home_fragment");
        bindings.put("TabbarFragments.Views.OrdersTab.Views.EditOrder", "edit_order_layout");
        bindings.put("TabbarFragments.Views.OrdersTab.Views.CancelOrder", "cancel_order");
        bindings.put("TabbarFragments.Views.OrdersTab.Core.Adapters.PastOrdersAdapter", "past_orders_rv");
        bindings.put("TabbarFragments.Views.PricingTab.Views.PricingFragment", "pricelist");
        bindings.put("TabbarFragments.Views.ProfileTab.Views.SavedCreditCardsFragment", "saved_credit_cards");
        bindings.put("TabbarFragments.Views.ProfileTab.Views.ProfileFragment", "profile_layout");
        bindings.put("TabbarFragments.Views.ProfileTab.Views.SavedLocationsFragment", "saved_pickup_locations");
        bindings.put("TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment", "new_order_layout");
        bindings.put("TabbarFragments.Views.NewOrderTab.Views.PromoCodesFragment", "promocode_layout");
        bindings.put("MyWallet.Views.MyWallet", "mywallet");

        // sun.misc.Unsafe's allocateInstance creates each screen object without running any
        // constructor, so binding needs no activity or fragment lifecycle; the reflective lookup
        // of theUnsafe needs a JDK that still exposes it.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        for (Map.Entry<String, String> binding : bindings.entrySet()) {
            Class<?> target = Class.forName(APP + binding.getKey());
            // ButterKnife generates Target_ViewBinding with a (target, View) constructor, which
            // throws when a required view id is missing from the layout and so fails the test.
            Constructor<?> bind = Class.forName(target.getName() + "_ViewBinding").getConstructor(target, View.class);
            Object instance = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, target);
            assertNotNull(binding.getKey(), bind.newInstance(instance, inflate(binding.getValue())));
        }
    }
}
