package com.quanorel.yoteshin.model;

/**
 * The JSON body NewPost sends to /p. Nothing in the app builds one yet, so it has no fields.
 */
public class Post {
}
