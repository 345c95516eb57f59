/*
 * A GDrivers that adds a private Multidrive field holding a plain new Object.
 */
package ru.tinkoff.tisdk.gateway.model;

public class GMultidrive extends GDrivers {

	private final Object Multidrive = new Object();

}
