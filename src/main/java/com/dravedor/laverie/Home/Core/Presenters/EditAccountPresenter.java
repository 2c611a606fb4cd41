/*
 * Sends a profile edit as a multipart request: an optional avatar image plus text parts for first
 * name, last name, email, phone and otp. The reply goes to an UploadUserProfileImageListener
 * through ImageStatus. The API service is created once in the constructor, and every Edit call on
 * the same instance reuses it.
 */
package com.dravedor.laverie.Home.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.General.Utilities.PhotoUploader.Listeners.UploadUserProfileImageListener;
import com.dravedor.laverie.Home.Core.Responses.EditAccountResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAccountPresenter {

    /**
     * Set only by the constructor and shared by all Edit calls on this presenter.
     */
    ApiInterface apiService;

    public EditAccountPresenter() {
        apiService = ApiClient.getClient(null).create(ApiInterface.class);
    }






    public void Edit(UploadUserProfileImageListener listener, byte[] avatar, String firstName, String lastName, String email, String phone, String otp) {



        MultipartBody.Part file = null;
        RequestBody body = null;
        // When avatar is null, both file and body stay null, and editProfile receives null in
        // place of the image part.
        if (avatar != null) {
            body = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
            // The form field name and the file name are both "avatar". The bytes are labelled
            // multipart/form-data, not a specific image type.
            file = MultipartBody.Part.createFormData("avatar", "avatar", body);
        }

        // Each text value becomes its own text/plain part, so the server reads it as a plain form
        // field and not as JSON.
        RequestBody firstNamePart = RequestBody.create(
                MediaType.parse("text/plain"), firstName);
        RequestBody lastNamePart = RequestBody.create(
                MediaType.parse("text/plain"), lastName);
        RequestBody emailPart = RequestBody.create(
                MediaType.parse("text/plain"), email);
        RequestBody phonePart = RequestBody.create(
                MediaType.parse("text/plain"), phone);
        RequestBody otpPart = RequestBody.create(
                MediaType.parse("text/plain"), otp);




        // The literal "application/json" goes first, followed by the image part and the five text
        // parts, in the order editProfile takes them.
        final Call<EditAccountResponse> call = apiService.editProfile("application/json", file, firstNamePart, lastNamePart, emailPart, phonePart, otpPart);
        call.enqueue(new Callback<EditAccountResponse>() {
            @Override
            public void onResponse(Call<EditAccountResponse> call, Response<EditAccountResponse> response) {
                // Gets null when the status is an error, and onFailure below also passes null, so
                // the listener has to null-check before using the result.
                listener.ImageStatus(response.body());

            }

            @Override
            public void onFailure(Call<EditAccountResponse> call, Throwable t) {
                listener.ImageStatus(null);
            }
        });
    }
}
