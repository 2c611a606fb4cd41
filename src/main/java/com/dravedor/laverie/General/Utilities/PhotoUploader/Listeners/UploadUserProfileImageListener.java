/*
 * Callback interface for a profile edit; check the argument for null before reading its status.
 */
package com.dravedor.laverie.General.Utilities.PhotoUploader.Listeners;

import com.dravedor.laverie.Home.Core.Responses.EditAccountResponse;

/**
 * Receives the response of a profile edit with its optional image, or null when it fails.
 */
public interface UploadUserProfileImageListener {
    void ImageStatus(EditAccountResponse response);
}
