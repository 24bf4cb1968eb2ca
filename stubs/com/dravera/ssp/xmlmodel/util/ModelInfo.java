/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.util;

import java.lang.annotation.Annotation;

/**
 * Checks a converter class against a model package: the package's package-info carries the
 * DocumentTypeInfo and OwnVersionInfo of its model. A mismatch throws IllegalArgumentException.
 */
public final class ModelInfo {

    private ModelInfo() {
    }

    /**
     * The converter's document type must be the package's.
     */
    public static void checkPackageDocType(String packageName, Class<?> converter) {
        String model = packageInfo(packageName, DocumentTypeInfo.class).documentType();
        String served = classInfo(converter, DocumentTypeInfo.class).documentType();
        if (!model.equals(served)) {
            throw new IllegalArgumentException(converter.getName() + " serves " + served + ", not " + model
                + " of " + packageName);
        }
    }

    /**
     * The package's major version must be the converter's supported one, and its minor version lie
     * within the converter's boundaries.
     */
    public static void checkPackageVersions(String packageName, Class<?> converter) {
        OwnVersionInfo model = packageInfo(packageName, OwnVersionInfo.class);
        SupportedVersionInfo served = classInfo(converter, SupportedVersionInfo.class);
        int minor = Integer.parseInt(model.minorVersion());
        if (!model.majorVersion().equals(served.majorSupVersion())
            || minor < Integer.parseInt(served.lowerVersionBoundary())
            || minor > Integer.parseInt(served.upperVersionBoundary())) {
            throw new IllegalArgumentException(converter.getName() + " serves model versions "
                + served.majorSupVersion() + "." + served.lowerVersionBoundary() + " to "
                + served.majorSupVersion() + "." + served.upperVersionBoundary() + ", not "
                + model.majorVersion() + "." + model.minorVersion() + " of " + packageName);
        }
    }

    private static <A extends Annotation> A packageInfo(String packageName, Class<A> type) {
        A info = null;
        try {
            info = Class.forName(packageName + ".ObjectFactory").getPackage().getAnnotation(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no model package " + packageName);
        }
        if (null == info) {
            throw new IllegalArgumentException("model package " + packageName + " has no " + type.getSimpleName());
        }
        return info;
    }

    private static <A extends Annotation> A classInfo(Class<?> converter, Class<A> type) {
        A info = converter.getAnnotation(type);
        if (null == info) {
            throw new IllegalArgumentException(converter.getName() + " has no " + type.getSimpleName());
        }
        return info;
    }
}
