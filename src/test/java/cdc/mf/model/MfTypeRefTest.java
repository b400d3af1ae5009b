/*
 * Unit tests of MfTypeRef against a model holding interfaces a and b, which the constructor adds;
 * JUnit creates a fresh instance, and so a fresh model, for each test. The tests cover references
 * built from an item, references looked up by id and/or qualified name, references created before
 * their target exists, and empty references.
 */
package cdc.mf.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.module.ResolutionException;
import java.util.List;

import org.junit.jupiter.api.Test;

import cdc.util.paths.Path;

class MfTypeRefTest {
    private final MfModel model = new MfModel();
    private final MfInterface a = new MfInterface("a", new Path("p/A"));
    private final MfInterface b = new MfInterface("b", new Path("p/B"));

    MfTypeRefTest() {
        model.addItem(a);
        model.addItem(b);
    }

    @Test
    void testEager() {
        final MfTypeRef<MfInterface> ref = MfTypeRef.of(a);
        assertSame(a, ref.get());
        assertSame(a, ref.getType());
        assertEquals("a", ref.getRefId());
        assertEquals(new Path("p/A"), ref.getRefQName());
        assertTrue(ref.isValid());
        assertFalse(ref.isEmpty());
        // A null item is rejected when the reference is built, with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> MfTypeRef.of((MfInterface) null));
    }

    @Test
    void testLookup() {
        assertSame(a, MfTypeRef.of(model, MfInterface.class, "a", new Path("p/A")).get());
        assertSame(b, MfTypeRef.of(model, MfInterface.class, "b").get());
        assertSame(b, MfTypeRef.of(model, MfInterface.class, new Path("p/B")).get());
        // When both id and qualified name are given, the id is expected to win: "a" selects a even
        // though p/B names b.
        assertSame(a, MfTypeRef.of(model, MfInterface.class, "a", new Path("p/B")).get());
        // The unknown id "x" falls back to the qualified name, so p/B finds b.
        assertSame(b, MfTypeRef.of(model, MfInterface.class, "x", new Path("p/B")).get());
        // A lookup that finds its item at once is expected to give an Eager reference.
        assertTrue(MfTypeRef.of(model, MfInterface.class, "a") instanceof MfTypeRef.Eager);
        // getRefClass reports the found item's class, MfInterface, not the MfType that was asked
        // for.
        assertEquals(MfInterface.class, MfTypeRef.of(model, MfType.class, "a").getRefClass());
    }

    @Test
    void testForward() {
        final MfTypeRef<MfInterface> byId = MfTypeRef.of(model, MfInterface.class, "c");
        final MfTypeRef<MfInterface> byQName = MfTypeRef.of(model, MfInterface.class, new Path("p/C"));
        // Neither "d" nor p/D exists yet, and p/D is later added under the id "other".
        final MfTypeRef<MfInterface> idFirst = MfTypeRef.of(model, MfInterface.class, "d", new Path("p/D"));
        final MfTypeRef<MfInterface> wrongClass = MfTypeRef.of(model, MfInterface.class, "e");
        assertFalse(byId.isValid());
        assertThrows(ResolutionException.class, byId::get);
        final MfInterface c = new MfInterface("c", new Path("p/C"));
        model.addItem(c);
        model.addItem(new MfInterface("other", new Path("p/D")));
        // Anonymous MfType subclass, so the id "e" exists but its item is not an MfInterface.
        model.addItem(new MfType("e", new Path("p/E")) {
        });
        assertTrue(byId.isValid());
        assertSame(c, byId.get());
        assertSame(c, byQName.get());
        // A forward reference that has an id is expected to resolve by that id only, so the item
        // later added at p/D under another id does not satisfy it.
        assertFalse(idFirst.isValid());
        assertFalse(wrongClass.isValid());
    }

    @Test
    void testEmpty() {
        // References with neither id nor qualified name, built from a class alone or from a model
        // and class, plus the two shared constants.
        for (final MfTypeRef<?> ref : List.of(MfTypeRef.of(MfInterface.class),
                                              MfTypeRef.of(model, MfInterface.class),
                                              MfTypeRef.NO_TYPE,
                                              MfTypeRef.NO_INTERFACE)) {
            assertTrue(ref.isEmpty());
            assertFalse(ref.isValid());
            assertThrows(ResolutionException.class, ref::get);
        }
    }
}
