package com.zendefen.sporteventz.base;

/**
 * Common base of the presenters.
 */
public class BasePresenter {
}
