/*
 * Empty final class declaring no fields or methods.
 */
package com.iflytek.statssdk.upload;

public final class UploadConfig {
}
