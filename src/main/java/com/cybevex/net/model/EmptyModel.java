/*
 * Serializable class with no fields, methods or state of its own.
 */
package com.cybevex.net.model;

import java.io.Serializable;

public class EmptyModel implements Serializable
{
}
