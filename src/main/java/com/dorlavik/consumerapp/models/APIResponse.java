/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dorlavik.consumerapp.models;

public class APIResponse {
}
