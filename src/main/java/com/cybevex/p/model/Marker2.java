/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.cybevex.p.model;

public class Marker2{
}
