/*
 * The three ways a document screen can be opened.
 */
package me.gardavia.legacy.main.data.constant;

public enum ProcessDocumentMode {
	Create, Edit,  ScanAndCreate
}
