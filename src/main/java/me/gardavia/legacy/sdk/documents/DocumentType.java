/*
 * Marker annotation with no members, kept only in source.
 */
package me.gardavia.legacy.sdk.documents;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DocumentType {
}
