/*
 * Empty subclass of FileProvider that inherits all its file-sharing behaviour unchanged.
 */
package com.brinetra.all.download;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
