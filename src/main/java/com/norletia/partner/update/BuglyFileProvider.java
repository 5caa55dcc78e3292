package com.norletia.partner.update;

import android.support.v4.content.FileProvider;

/**
 * An empty subclass lets this provider have its own manifest entry, separate from any other
 * FileProvider.
 */
public class BuglyFileProvider extends FileProvider {
}
