/*
 * Lets the user edit their profile's name, email, phone and picture. On creation it fills the
 * fields from the account JSON stored in shared preferences and asks GetUserPresenter for fresh
 * data. That data arrives in isUserInfoLoaded, which also records the phone number. On save, an
 * unchanged phone number is validated and sent through EditAccountPresenter, and ImageStatus
 * stores the result, pops the fragment and broadcasts the update. A changed number first requests
 * an OTP, and onOTPSend opens the verification screen. After verification, a Firebase custom-token
 * sign-in leads to the same upload. A picked picture is scaled by scaleImage and kept as JPEG
 * bytes in bytesArr for either path.
 */
package com.dravedor.laverie.Home.Views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.dravedor.laverie.General.Utilities.BaseFragment;
import com.dravedor.laverie.General.Utilities.Connectivity;
import com.dravedor.laverie.General.Utilities.PhotoUploader.Listeners.UploadUserProfileImageListener;
import com.dravedor.laverie.Home.Core.Presenters.EditAccountPresenter;
import com.dravedor.laverie.Home.Core.Responses.EditAccountResponse;
import com.dravedor.laverie.Intro.Core.Listeners.OTPListener;
import com.dravedor.laverie.Intro.Core.Listeners.VerifyOTPListener;
import com.dravedor.laverie.Intro.Core.Models.UserLoginObject;
import com.dravedor.laverie.Intro.Core.Presenters.OTPPresenter;
import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;
import com.dravedor.laverie.Intro.Core.Responses.VerifyOTPResponse;
import com.dravedor.laverie.Intro.Views.SignUp.Views.SignupCodeVerificationFragment;
import com.dravedor.laverie.R;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners.GetUserListener;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.GetUserPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;
import com.dravedor.laverie.Webservices.Home.Listener.CallingOpenLogOutPopupListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class EditAccount extends BaseFragment implements UploadUserProfileImageListener , GetUserListener, OTPListener, VerifyOTPListener {

    EditAccountPresenter editAccountPresenter = new EditAccountPresenter();
    GetUserPresenter getUserPresenter = new GetUserPresenter();

    OTPPresenter otpPresenter = new OTPPresenter();
    /**
     * Filled by the save click and read back by uploadFile, so each save overwrites the same five
     * keys.
     */
    Map<String,String> args = new HashMap<String,String>();
    /**
     * Static, so it is shared by all instances; this class only ever sets it to true, when it
     * opens the verification screen.
     */
    public static  boolean isFromEditProfile;
    /**
     * Stays true until the picker reports a choice. Save then adds "+" exactly once and sets it
     * back, so "44" becomes "+44" and a second save without a new choice keeps "+44".
     */
    boolean firstTimeChoosingCountryCode = true;
    ImageView ProfileImage;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    /**
     * Null until a country is picked; save falls back to "+20" in that case.
     */
    String CountryCode;
    /**
     * Reference id from the OTP response, handed to the verification screen as VerificationCodeID.
     */
    String verificationId;
    FirebaseAuth mAuth;
    FirebaseUser mCurrentUser;
    View view;
    Context context;
    UserLoginObject account;
    SharedPreferences preferences;
    Gson gson = new Gson();

    Uri imageUri;
    LinearLayout ImageLO;

    EditText firstNameET,lastNameET,email,Mobile;
    Button saveBtn,LogOutBtn;

    /**
     * Compressed bytes of the picked picture; stays null when no picture was picked, and that null
     * is what uploadFile sends.
     */
    byte[] bytesArr;

    DialogPlus ResetDialog;
    ViewHolder ResetMsgHolder;
    Button SignupPopupGOTIT;
    TextView Error, Signup_ErrorMsg;

    FragmentManager fm;
    /**
     * Phone from the last successful user load. Until that load arrives it is null, so any text in
     * the phone field counts as changed and save takes the OTP path.
     */
    String phonenumber;

    /**
     * onCreateView needs this preference entry to exist, because the account parsed from it is
     * dereferenced without a null check.
     */
    String accountObject;


    @BindView(R.id.EditProfileBackBtn)
    ImageView EditProfileBackBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.editaccount, container, false);
        context = getContext();
        setContext(context, this);
        fm = getFragmentManager();
        // Must run before ccp is used, since ccp is only assigned by the binding.
        ButterKnife.bind(this, view);

        loadingProgress=view.findViewById(R.id.loadingProgress);
        // The progress indicator shown next stays up until isUserInfoLoaded hides it.
        getUserPresenter.getUser(this);
        loadingProgress.setVisibility(View.VISIBLE);
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        accountObject = preferences.getString("accountObject",null);
        account = gson.fromJson(accountObject,UserLoginObject.class);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                CountryCode = selectedCountry.getPhoneCode();
                firstTimeChoosingCountryCode = false;
            }
        });
        ResetMsgHolder = new ViewHolder(R.layout.signup_popup);
        ResetDialog = DialogPlus.newDialog(context)
                .setContentHolder(ResetMsgHolder).setGravity(Gravity.CENTER)
                .create();
        Error = ResetMsgHolder.getInflatedView().findViewById(R.id.Error);
        Signup_ErrorMsg = ResetMsgHolder.getInflatedView().findViewById(R.id.Signup_ErrorMsg);
        SignupPopupGOTIT = ResetMsgHolder.getInflatedView().findViewById(R.id.SignupPopupGOTIT);


        /*UI*/
        ImageLO=view.findViewById(R.id.ImageLO);
        ProfileImage=view.findViewById(R.id.ProfileImage);
        firstNameET=view.findViewById(R.id.firstNameET);
        lastNameET=view.findViewById(R.id.lastNameET);
        email=view.findViewById(R.id.EmailAddressETID);
        Mobile=view.findViewById(R.id.PhoneNumberETID);
        // Registering the field lets ccp.getNumber() combine the selected country code with the
        // typed digits. The OTP path relies on this.
        ccp.registerPhoneNumberTextView(Mobile);

        /*Attach Clicks*/
        ImageLO.setOnClickListener(v -> {
            Intent gintent = new Intent(Intent.ACTION_PICK);
            gintent.setType("image/*");
            startActivityForResult(gintent, 1);
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },0);
            }
        });

        if(account.getUser().getAvatar() != null){
            Glide.with(this).load(account.getUser().getAvatar()).into(ProfileImage);
        }else {
            Glide.with(this).load(R.drawable.ic_profile_pic).into(ProfileImage);
        }
        // Initial values from the stored account; a successful server load later overwrites them.
        firstNameET.setText(account.getUser().getFirst_name());
        lastNameET.setText(account.getUser().getLast_name());
        email.setText(account.getUser().getEmail());
        Mobile.setText(account.getUser().getPhone());
        saveBtn=view.findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(v ->{
                // Normalises the code used in the "phone" argument: no pick gives "+20", and a
                // fresh pick of "20" gives "+20".
                if (CountryCode==null){
                    CountryCode="+20";
                }
                else  if ((!firstTimeChoosingCountryCode)){
                    CountryCode="+"+CountryCode;
                    firstTimeChoosingCountryCode=true;
                }
            // An unchanged phone number needs no new verification code
            if(Mobile.getText().toString().equals(phonenumber)) {

                    // Checks the fields in order and shows the first empty one in errDialog
                    // without sending anything. These checks run only when the phone number is
                    // unchanged.
                    if (firstNameET.getText().toString().isEmpty()) {
                        errDialogTxt.setText(R.string.PleaseEnterFirstname);
                        errDialog.show();
                    } else if (lastNameET.getText().toString().isEmpty()) {
                        errDialogTxt.setText(R.string.PleaseEnterLastname);
                        errDialog.show();
                    } else if (email.getText().toString().isEmpty()) {
                        errDialogTxt.setText(R.string.PLEASEENTERyouremail);
                        errDialog.show();
                    } else if (Mobile.getText().toString().isEmpty()) {
                        errDialogTxt.setText(R.string.PLEASEENTERyourphonenumber);
                        errDialog.show();
                    } else {
                        args.put("first_name", firstNameET.getText().toString());
                        args.put("last_name", lastNameET.getText().toString());
                        args.put("email", email.getText().toString());
                        // Joins the code and the raw field text, e.g. "+20" and "1001234567" give
                        // "+201001234567".
                        args.put("phone", CountryCode + (Mobile.getText().toString()));
                        args.put("otp", "1");
                        // Sends whatever picture bytes are current, or null if none was picked.
                        uploadFile(bytesArr);
                        // Blocks double submits. ImageStatus turns it back on for every outcome,
                        // as onOTPSend does on the OTP path.
                        saveBtn.setEnabled(false);
                    }
                }else {
                // For a changed number, saves are blocked until onOTPSend re-enables the button.
                ccp.registerPhoneNumberTextView(Mobile);
                sendVerificationCode(ccp.getNumber(), email.getText().toString());
                saveBtn.setEnabled(false);

            }
        });

        // Marks the fields as ready, so setUserVisibleHint only reloads after they exist.
        viewLoaded=true;
        return view;
    }

    boolean viewLoaded=false;
    /**
     * The host activity must implement CallingOpenLogOutPopupListener, or the cast throws
     * ClassCastException.
     */
    public void logOut(){
        ((CallingOpenLogOutPopupListener) requireActivity()).OpenLogoutPopup();
    }

    /**
     * Only toggles the progress indicator by connectivity; it starts no request.
     */
    @Override
    public void LoadData() {
        if(Connectivity.isNetworkAvailable(context)){
            loadingProgress.setVisibility(View.VISIBLE);
        }
        else{
            loadingProgress.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reads all five values from args, so callers must fill args first. The progress indicator
     * stays up until ImageStatus hides it.
     */
    private void uploadFile(byte[] bytes) {
        editAccountPresenter.Edit(EditAccount.this,bytes,args.get("first_name"),args.get("last_name"),args.get("email"),args.get("phone"),args.get("otp"));
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only the gallery pick from the image click. The picture is scaled, recompressed
        // as JPEG at quality 50 into bytesArr, and previewed from its original Uri. Any failure is
        // printed and leaves the earlier bytesArr in place.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            try {
                imageUri = data.getData();
                final Bitmap bitmap = scaleImage(context, imageUri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG , 50, baos);
                bytesArr = baos.toByteArray();
                Glide.with(context).load(imageUri).apply(RequestOptions.noTransformation()).into(ProfileImage);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void ImageStatus(EditAccountResponse response) {
        loadingProgress.setVisibility(View.GONE);
        saveBtn.setEnabled(true);
        if(response != null){
            switch (response.getStatus().getCode()){
                case "200":
                    // These values come from account, which was read when the view was created, not
                    // from the response.
                    firstNameET.setText(account.getUser().getFirst_name());
                    lastNameET.setText(account.getUser().getLast_name());
                    email.setText(account.getUser().getEmail());
                    Mobile.setText(account.getUser().getPhone());
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = settings.edit();
                    // Saves the server's result as the new stored account for the next
                    // onCreateView. commit() writes synchronously, so the receivers of the
                    // broadcasts below read the new data.
                    editor.putString("accountObject",new Gson().toJson(response.getResult()));
                    editor.commit();
                    // Closes this screen, then notifies other screens through three local
                    // broadcast actions.
                    fm.popBackStack();
                    Intent intent = new Intent("updateProfile");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    Intent intent2 = new Intent("updateUserName");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);

                    Intent intent3 = new Intent("updateIntercomUserName");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent3);

                    break;
                default:
                    // Any status code other than "200" shows the server's own message.
                    errDialogTxt.setText(response.getStatus().getMessage());
                    errDialog.show();
                    break;
            }
        }else {
            // A null response means the request failed without a usable reply.
            errDialogTxt.setText(R.string.SomethingWrongHappened);
            errDialog.show();
        }
    }

    @OnClick({R.id.EditProfileBackBtn})
    public void onViewClicked() {
                fm.popBackStack();
    }

    @Override
    public void isUserInfoLoaded(GetUserResponse response) {
        if(response!= null){
            loadingProgress.setVisibility(View.GONE);
            switch (response.getStatus().getCode()) {
                case "200":
                    firstNameET.setText(response.getResult().getFirst_name());
                    lastNameET.setText(response.getResult().getLast_name());
                    email.setText(response.getResult().getEmail());
                    Mobile.setText(response.getResult().getPhone());
                    this.phonenumber = response.getResult().getPhone();
                    break;
            }
        }
    }

    private void sendVerificationCode(String phonenumber, String mail) {

        // The parameter shadows the field, so the field is unchanged. '+' becomes a space here,
        // e.g. "+201001234567" becomes " 201001234567".
        phonenumber = phonenumber.replace('+',' ');
        HashMap<String, Object> otpArgs = new HashMap<>();
        otpArgs.put("email",mail);
        otpArgs.put("phone_number",phonenumber);

        otpPresenter.SendOTP(this,otpArgs);
    }

    /**
     * The listener is scoped to the activity, so it is dropped if the activity stops. Success
     * uploads the edit. Only invalid-credential failures show a toast; other failures end
     * silently.
     */
    private void signInWithPhoneAuthCredential(String token) {
        mAuth.signInWithCustomToken(token).addOnCompleteListener((Activity) context, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // Sign in success
                    task.getResult().getUser();
                    uploadFile(bytesArr);
                } else {
                    // Sign in failed, display a message
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        Toast.makeText(context, "FireBase Auth Steps Has Error In It", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser &&viewLoaded) {
            if (Connectivity.isNetworkAvailable(context)){
                // Reloads the user whenever the page becomes visible after view creation; no
                // edit is sent until the user saves.
                getUserPresenter.getUser(this);
            }else {
                ConnectionErrorPopup();
            }
        }
    }

    @Override
    public void didCallingConnectionError() {
        // Retries the user load after a connection error.
        getUserPresenter.getUser(this);
    }

    /**
     * Reads the stream twice: first for the bounds only, then to decode. Sizes are swapped for 90
     * and 270 degrees so the limit applies to the upright picture. For example, 4000x3000 at
     * orientation 90 gives ratios 15 and 20, so inSampleSize is 20. The decoder rounds that down
     * to 16, which gives about 250x188 before rotation. The result can therefore be larger than
     * 200 pixels.
     */
    public static Bitmap scaleImage(Context context, Uri photoUri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(photoUri);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();

        int rotatedWidth, rotatedHeight;
        int orientation = getOrientation(context, photoUri);

        if (orientation == 90 || orientation == 270) {
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;
        } else {
            rotatedWidth = dbo.outWidth;
            rotatedHeight = dbo.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(photoUri);
        if (rotatedWidth > 200 || rotatedHeight > 200) {
            float widthRatio = ((float) rotatedWidth) / 200;
            float heightRatio = ((float) rotatedHeight) / 200;
            float maxRatio = Math.max(widthRatio, heightRatio);

            // Create the bitmap from file
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The cast truncates, so a ratio of 1.5 gives 1 and no subsampling.
            options.inSampleSize = (int) maxRatio;
            srcBitmap = BitmapFactory.decodeStream(is, null, options);
        } else {
            srcBitmap = BitmapFactory.decodeStream(is);
        }
        is.close();

        /*
         * if the orientation is not 0 (or -1, which means we don't know), we
         * have to do a rotation.
         */
        if (orientation > 0) {
            // Rotating with filtering creates a new bitmap, whose width and height swap for 90 and
            // 270 degrees.
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), matrix, true);
        }

        String type = context.getContentResolver().getType(photoUri);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG stays PNG; any other or unknown type is re-encoded as JPEG.
        if ("image/png".equals(type)) {
            srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } else {
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        byte[] byteArray = stream.toByteArray();
        stream.close();
        // Decodes the compressed bytes back into a bitmap. The caller then compresses it again at
        // quality 50.
        srcBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        return srcBitmap;
    }

    /**
     * Reads the MediaStore orientation column for the Uri. Any row count other than one gives -1,
     * which scaleImage treats as no rotation.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor.getCount() != 1) {
            return -1;
        }

        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Override
    public void onOTPSend(SendOTPResponse response) {
        if(response != null){
            if (response.getStatus() == 1) {

                verificationId = String.valueOf(response.getOtpSubmissionRefID());
                SignupCodeVerificationFragment signupCodeVerificationFragment = new SignupCodeVerificationFragment();
                Bundle addData = new Bundle();
                addData.putString("firstName",firstNameET.getText().toString());
                addData.putString("lastName",lastNameET.getText().toString());
                addData.putString("email",email.getText().toString());
                addData.putString("phone",ccp.getNumber());
                addData.putString("otp","1");
                addData.putString("VerificationCodeID",verificationId);
                if (bytesArr!=null) {
                    addData.putSerializable("image", bytesArr);
                }
                fm.beginTransaction().add(R.id.editAccountRL,signupCodeVerificationFragment).addToBackStack("").commit();
                signupCodeVerificationFragment.setArguments(addData);
                isFromEditProfile=true;


            } else {
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();

            }

        }
        saveBtn.setEnabled(true);
    }

    @Override
    public void onOTPVerificationComplete(VerifyOTPResponse response) {
        if(response != null){
            if (response.getStatus() == 1) {
                String token = response.getToken();
                if(token!=null&&!token.isBlank())
                    signInWithPhoneAuthCredential(token);
            } else {
                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

}
