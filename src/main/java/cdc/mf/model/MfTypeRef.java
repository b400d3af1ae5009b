/*
 * Builds references to model types that either hold their target directly, look it up later on
 * demand, or point at nothing. The factory method taking a model, class, id and qualified name
 * chooses the form. It tries to find the item now, first by id and then by qualified name, and
 * defers the lookup only when a key is given but not yet found. Deferred references keep the first
 * successful lookup, so later calls return the same object. Callers can use isValid to test
 * resolvability without an exception, while get throws ResolutionException when nothing is found.
 */
package cdc.mf.model;

import cdc.util.lang.Checks;
import cdc.util.paths.Path;

import java.lang.module.ResolutionException;

/**
 * Interface used to reference an {@link MfType}.
 * <p>
 * The implementation can be eager or lazy.
 *
 * @param <X> The {@link MfType} type parameter.
 */
public interface MfTypeRef<X extends MfType> {
    /**
     * Both constants go through of(Class), which passes null for the id and the qualified name, so
     * they are None references whose get always throws.
     */
    public static final MfTypeRef<MfType> NO_TYPE = of(MfType.class);
    public static final MfTypeRef<MfInterface> NO_INTERFACE = of(MfInterface.class);

    public Class<X> getRefClass();

    public String getRefId();

    public Path getRefQName();

    /**
     * True for None, and also for an Eager reference whose target has neither an id nor a
     * qualified name.
     */
    public default boolean isEmpty() {
        return getRefId() == null
                && getRefQName() == null;
    }

    public boolean isValid();

    /**
     * Returns the referenced object.
     *
     * @return The referenced object.
     * @throws ResolutionException When the referenced object can not be found.
     */
    public X get();

    /**
     * Same as get, including the ResolutionException when nothing resolves.
     */
    public default X getType() {
        return get();
    }

    public static <X extends MfType> MfTypeRef<X> of(X ref) {
        return new Eager<>(ref);
    }

    /**
     * The id takes priority over the qualified name. Example: if refId "A" is absent from the
     * model and refQName is present, the result is an Eager reference found by qualified name. If
     * both are absent, the result is a Lazy reference that retries on later calls. The model is
     * only consulted for non-null keys, so a null model is accepted when both keys are null.
     */
    public static <X extends MfType> MfTypeRef<X> of(MfModel model,
                                                     Class<X> refClass,
                                                     String refId,
                                                     Path refQName) {
        if (refId != null
                && model.hasItemWithId(refId)) {
            return new Eager<>(model.getItemWithId(refId, refClass));
        } else if (refQName != null
                && model.hasItemWithQName(refQName)) {
            return new Eager<>(model.getItemWithQName(refQName, refClass));
        } else if (refId == null
                && refQName == null) {
            return new None<>(refClass);
        } else {
            return new Lazy<>(model, refClass, refId, refQName);
        }
    }

    public static <X extends MfType> MfTypeRef<X> of(Class<X> refClass) {
        return of(null, refClass, null, null);
    }

    public static <X extends MfType> MfTypeRef<X> of(MfModel model,
                                                     Class<X> refClass) {
        return of(model, refClass, null, null);
    }

    public static <X extends MfType> MfTypeRef<X> of(MfModel model,
                                                     Class<X> refClass,
                                                     String refId) {
        return of(model, refClass, refId, null);
    }

    public static <X extends MfType> MfTypeRef<X> of(MfModel model,
                                                     Class<X> refClass,
                                                     Path refQName) {
        return of(model, refClass, null, refQName);
    }

    public static class Eager<X extends MfType> implements MfTypeRef<X> {
        private final X ref;

        public Eager(X ref) {
            this.ref = Checks.isNotNull(ref, "ref");
        }

        @Override
        public Class<X> getRefClass() {
            // Returns the runtime class of the target, which can be a subtype of X rather than the
            // class requested when the reference was built.
            @SuppressWarnings("unchecked")
            final Class<X> tmp = (Class<X>) ref.getClass();
            return tmp;
        }

        @Override
        public String getRefId() {
            return ref.getId();
        }

        @Override
        public Path getRefQName() {
            return ref.getQName();
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public X get() {
            return ref;
        }
    }

    public static class Lazy<X extends MfType> implements MfTypeRef<X> {
        private final MfModel model;
        private final Class<X> refClass;
        private final String refId;
        private final Path refQName;
        /**
         * Stays null until a lookup succeeds; once set it never changes, so later calls skip the
         * model.
         */
        private X ref;

        public Lazy(MfModel model,
                    Class<X> refClass,
                    String refId,
                    Path refQName) {
            this.model = Checks.isNotNull(model, "model");
            this.refClass = Checks.isNotNull(refClass, "refClass");
            this.refId = refId;
            this.refQName = refQName;
        }

        /**
         * Does nothing once ref is set; otherwise it looks up by refId when present, else by
         * refQName. Any exception thrown by the model lookup is not caught here and reaches the
         * caller.
         */
        private void resolve() {
            if (ref == null) {
                if (refId != null) {
                    ref = model.getItemWithId(refId, refClass);
                } else if (refQName != null) {
                    ref = model.getItemWithQName(refQName, refClass);
                }
            }
        }

        @Override
        public Class<X> getRefClass() {
            return refClass;
        }

        @Override
        public String getRefId() {
            return refId;
        }

        @Override
        public Path getRefQName() {
            return refQName;
        }

        /**
         * Swallows runtime failures from the lookup, so a failing or missing target just reports
         * false; a later call tries the lookup again.
         */
        @Override
        public boolean isValid() {
            try {
                resolve();
            } catch (final RuntimeException e) {
                // ignore
            }
            return ref != null;
        }

        @Override
        public X get() {
            resolve();
            // Reached when both keys are null or the model lookup left ref null. The message uses
            // toString, so it shows the class, id and qualified name.
            if (ref == null) {
                throw new ResolutionException("Can not resolve " + this);
            }
            return ref;
        }

        @Override
        public String toString() {
            return "[" + getRefClass().getCanonicalName() + " " + getRefId() + " " + getRefQName() + "]";
        }
    }

    public static class None<X extends MfType> implements MfTypeRef<X> {
        private final Class<X> refClass;

        public None(Class<X> refClass) {
            this.refClass = Checks.isNotNull(refClass, "refClass");
        }

        @Override
        public Class<X> getRefClass() {
            return refClass;
        }

        @Override
        public String getRefId() {
            return null;
        }

        @Override
        public Path getRefQName() {
            return null;
        }

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public X get() {
            // Always throws, since a None reference carries no key to look up; isValid reports
            // false for the same case without throwing.
            throw new ResolutionException("Can not resolve " + this);
        }

        @Override
        public String toString() {
            return "[" + getRefClass().getCanonicalName() + "]";
        }
    }

}
