/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The version of a converter, or on a model package (package-info) the version of its model.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface OwnVersionInfo {

    String majorVersion();

    String minorVersion();

    String revisionNr() default "";

    String revisionAuthor() default "";

    String revisionDate() default "";

    String revisionUrl() default "";
}
