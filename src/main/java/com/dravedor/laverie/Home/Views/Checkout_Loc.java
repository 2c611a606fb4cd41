/*
 * A fragment that shows a sliding panel over a dimmed backdrop, greets the signed-in user by first
 * name, and fills a grid with operating locations. onCreateView wires the views, reads the saved
 * account from default shared preferences, and asks the presenter for locations in English or
 * Arabic. The presenter reports back through isSuccessful, which builds the grid adapter only for
 * status "200". Tapping the backdrop pops the back stack, and the how-it-works button swaps
 * MyWallet into the backdrop container. The panel plays one animation on creation and on detach,
 * and another on each resume.
 */
package com.dravedor.laverie.Home.Views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.Home.Core.Adapters.GridViewAdapter;
import com.dravedor.laverie.Home.Core.Listeners.LaverieOperatingLocationsListener;
import com.dravedor.laverie.Home.Core.Models.LaverieOperatingResult;
import com.dravedor.laverie.Home.Core.Presenters.LaverieOperatingLocationsPresenter;
import com.dravedor.laverie.Home.Core.Responses.LaverieOperatingLocationsResponse;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.MyWallet.Views.MyWallet;
import com.dravedor.laverie.R;

import java.util.ArrayList;

public class Checkout_Loc extends Fragment implements LaverieOperatingLocationsListener {
    View view;
    RelativeLayout layout;
    RelativeLayout allLayout;
    Animation slideUpAnim, slideDownAnim;
    GridView gridview;
    TextView ProfileNameCheckLoc, HowitworksBTN;
    Context context;
    SharedPreferences mSharedPreference;
    UserLoginObject account;
    String name;
    ArrayList<LaverieOperatingResult> listPlaces;
    /**
     * Gets this fragment as its listener in onCreateView, so results come back through
     * isSuccessful.
     */
    LaverieOperatingLocationsPresenter laverieOperatingLocationsPresenter = new LaverieOperatingLocationsPresenter();

    public Checkout_Loc() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.checkout_loc, container, false);
        context = this.getContext();
        layout = view.findViewById(R.id.slideUp);
        // The ARGB value has alpha 0x8C, which is 140 of 255, so the backdrop is black at about
        // 55% opacity.
        view.findViewById(R.id.allLayout).setBackgroundColor(0x8C000000);
       allLayout = view.findViewById(R.id.allLayout);
        // A tap anywhere on the dimmed backdrop pops the fragment manager's back stack.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                getFragmentManager().popBackStack();

            }
        });
        ProfileNameCheckLoc = view.findViewById(R.id.ProfileNameCheckLoc);
        HowitworksBTN = view.findViewById(R.id.HowitworksBTN);
        HowitworksBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWallet mywallet= new MyWallet();
                FragmentManager mFragmentManager = getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager
                        .beginTransaction();
                // The four animations apply in order to enter, exit, pop-enter and pop-exit.
                mFragmentTransaction.setCustomAnimations( R.anim.slide_in_up , R.anim.slide_in_down ,R.anim.slide_out_down,R.anim.slide_out_up);
                // MyWallet goes into allLayout, a container inside this fragment's own view, and
                // the transaction is not added to the back stack.
                mFragmentTransaction.replace(R.id.allLayout,mywallet );
                mFragmentTransaction.commit();

            }
        });

        gridview = view.findViewById(R.id.grid_view);


        // Both animations are loaded once here and reused by onResume and onDetach.
        slideUpAnim = AnimationUtils.loadAnimation(context,R.anim.slide_in_up);
        slideDownAnim = AnimationUtils.loadAnimation(context,R.anim.slide_in_down);
        layout.startAnimation(slideDownAnim);



        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Requires an account saved as JSON under "accountObject". Gson returns null for a null
        // string, so the first-name lookup below relies on that entry and its user being present.
        String accountObject = mSharedPreference.getString("accountObject", null);
        Gson gson = new Gson();
        account = gson.fromJson(accountObject, UserLoginObject.class);
        ProfileNameCheckLoc.setText(account.getUser().getFirst_name());

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {

            }
        });


        // Any language other than "en" requests Arabic data. For example, "fr" sends "ar".
        if("en".equals(Language.getLanguage(context)))
            laverieOperatingLocationsPresenter.LaverieLocations(this,"en");
        else
            laverieOperatingLocationsPresenter.LaverieLocations(this,"ar");





        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when the fragment comes back from the back stack.
        layout.startAnimation(slideUpAnim);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The panel is still referenced here, so the animation starts on the view as the fragment
        // detaches.
        layout.startAnimation(slideDownAnim);

    }



    @Override
    public void isSuccessful(LaverieOperatingLocationsResponse laverieOperatingLocationsResponse) {
        // A null response is ignored. Any code other than "200" leaves the grid as it was.
        if (laverieOperatingLocationsResponse != null) {
            String code = laverieOperatingLocationsResponse.getStatus().getCode();
            switch (code) {

                case "200":


                    // Each successful response builds a new adapter, replacing the grid's previous
                    // contents.
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(context, laverieOperatingLocationsResponse.getResult());
                    gridview.setAdapter(gridViewAdapter);

            }

        }
    }

}
