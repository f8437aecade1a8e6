/*
 * Empty class; its instances have no fields, methods or state of their own.
 */
package com.cybevex.p.model.location;

public class LocationStub {
}
