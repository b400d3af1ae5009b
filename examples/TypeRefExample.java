/*
 * Builds a small model of two interfaces and prints what type references resolve to. It covers a
 * reference built from the item itself, ones looked up by id and by qualified name, one made
 * before its target exists, one whose name never matches, and the shared empty interface
 * reference.
 */
import cdc.mf.model.MfInterface;
import cdc.mf.model.MfModel;
import cdc.mf.model.MfTypeRef;
import cdc.util.paths.Path;

import java.lang.module.ResolutionException;

/**
 * Shows eager, looked-up, forward and empty type references.
 */
public class TypeRefExample {
    public static void main(String[] args) {
        final MfModel model = new MfModel();
        final MfInterface shape = new MfInterface("shape", new Path("geo/Shape"));
        model.addItem(shape);
        model.addItem(new MfInterface("named", new Path("core/Named")));

        System.out.println("eager: " + MfTypeRef.of(shape).get().getQName());
        System.out.println("by id: " + MfTypeRef.of(model, MfInterface.class, "named").get().getQName());
        System.out.println("by qname: " + MfTypeRef.of(model, MfInterface.class, new Path("geo/Shape")).get().getId());

        // No "circle" item exists yet, so isValid prints false, but the same reference resolves
        // once the item is added below.
        final MfTypeRef<MfInterface> forward = MfTypeRef.of(model, MfInterface.class, "circle");
        System.out.println("forward valid before add: " + forward.isValid());
        model.addItem(new MfInterface("circle", new Path("geo/Circle")));
        System.out.println("forward after add: " + forward.get().getQName());

        try {
            // No item has this qualified name, so get throws ResolutionException.
            MfTypeRef.of(model, MfInterface.class, new Path("geo/Square")).get();
        } catch (final ResolutionException e) {
            System.out.println("unresolved: " + e.getMessage());
        }
        System.out.println("NO_INTERFACE: " + MfTypeRef.NO_INTERFACE + " empty: " + MfTypeRef.NO_INTERFACE.isEmpty());
    }
}
