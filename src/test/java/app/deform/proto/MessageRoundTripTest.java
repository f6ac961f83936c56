/*
 * Builds messages with their generated builders, writes them to bytes and reads them back, once
 * with parseFrom on a stream and once with mergeFrom into a new builder. The first test builds an
 * entry with nested messages and two repeated frames and compares each field and selected presence
 * bits. The second writes a mesh of two points, one of them empty, and checks that the empty point
 * has no type but reports DEFORM_UNDO from getType.
 */
package app.deform.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;

/**
 * A gallery entry written with toByteArray() and read back keeps its fields, its nested messages,
 * its repeated deform specs and its presence bits; fields never set stay unset.
 */
public class MessageRoundTripTest {

    @Test
    public void entryKeepsFieldsAndPresenceBits() throws Exception {
        FaceParams face = FaceParams.newBuilder()
                .setLeftEye(PointProto.newBuilder().setX(112).setY(184))
                .setCenterX(160)
                .setWidth(320)
                .setHeight(440)
                .build();
        // The matrix receives the nine values 0 through 8, so index 8 reads back as 8f below.
        MatrixProto.MatrixBuilder matrix = MatrixProto.newBuilder().setOffsetX(2.5f);
        for (int i = 0; i < 9; i++) {
            matrix.addValues(i);
        }
        // Start value 0 is set explicitly; only its presence bit tells it apart from a field never
        // set with the same value.
        DeformSpec first = DeformSpec.newBuilder()
                .setStartValue(0)
                .setLayerName("BEARD3")
                .setMatrix(matrix)
                .build();
        DeformSpec second = DeformSpec.newBuilder()
                .setStartPose(TransformProto.newBuilder().setScale(1.5f).setRotation(30).build())
                .build();
        EntryProto entry = EntryProto.newBuilder()
                .setOriginal("content://orig")
                .setWarped("content://warped")
                .setFaceParams(face)
                .addFrames(first)
                .addFrames(second)
                .setAction(DeformAction.newBuilder().setImageName("BALD1").build())
                .build();

        byte[] bytes = entry.toByteArray();
        // The size computed ahead of writing must equal the number of bytes actually written.
        assertEquals(entry.getSerializedSize(), bytes.length);
        EntryProto read = EntryProto.parseFrom(new ByteArrayInputStream(bytes));

        assertTrue(read.hasOriginal());
        assertEquals("content://orig", read.original);
        assertTrue(read.hasWarped());
        assertEquals("content://warped", read.warped);
        assertFalse(read.hasOriginalPreview());
        assertFalse(read.hasDisplacement());
        assertFalse(read.hasPreset());
        // Face params are field 5, bit 0x10.
        assertEquals(0x10, read.bitField & 0x10);
        FaceParams readFace = read.getFaceParams();
        assertEquals(112f, readFace.getLeftEye().x, 0f);
        assertEquals(184f, readFace.getLeftEye().y, 0f);
        assertFalse(readFace.hasRightEye());
        assertEquals(160, readFace.getCenterX());
        assertFalse(readFace.hasCenterY());
        assertEquals(320, readFace.width);
        assertEquals(440, readFace.height);
        assertFalse(readFace.hasRollAngle());

        // Repeated frames keep their order, so index 0 is the spec with the layer name and matrix.
        assertEquals(2, read.frames.size());
        DeformSpec readFirst = read.frames.get(0);
        // An explicit 0 is set and survives; endValue was never set.
        assertEquals(0x4, readFirst.bitField & 0x4);
        assertEquals(0, readFirst.bitField & 0x8);
        assertEquals("BEARD3", readFirst.layerName);
        assertEquals(9, readFirst.getMatrix().values.size());
        assertEquals(8f, readFirst.getMatrix().values.getFloat(8), 0f);
        assertEquals(2.5f, readFirst.getMatrix().offsetX, 0f);
        // This bit, bit 0x40 on the second spec and bit 0x2 on the action must all be clear after
        // the round trip.
        assertEquals(0, readFirst.bitField & 0x1);
        DeformSpec readSecond = read.frames.get(1);
        assertEquals(1.5f, readSecond.getStartPose().scale, 0f);
        assertEquals(30f, readSecond.getStartPose().rotation, 0f);
        assertFalse(readSecond.getStartPose().hasTranslateX());
        assertEquals(0, readSecond.bitField & 0x40);

        assertTrue(read.getAction().hasImageName());
        assertEquals("BALD1", read.getAction().imageName);
        assertEquals(0, read.getAction().bitField & 0x2);
        // Whole-message equality catches any difference the field-by-field asserts did not cover.
        assertEquals(entry, read);
    }

    @Test
    public void meshPointKeepsTypeAndMergedCount() throws Exception {
        MeshPoint point = MeshPoint.newBuilder()
                .setType(DeformType.DEFORM_SWIRL_CW)
                .setX(-3)
                .setCount(4)
                .build();
        WarpMesh mesh = WarpMesh.newBuilder().addPoints(point).addPoints(MeshPoint.newBuilder()).build();
        // Merging the bytes into a new builder is the second way back; the empty point added
        // second must still appear as an element.
        WarpMesh read = WarpMesh.newBuilder().mergeFrom(mesh.toByteArray()).build();
        assertEquals(2, read.points.size());
        MeshPoint readPoint = read.points.get(0);
        assertEquals(DeformType.DEFORM_SWIRL_CW, readPoint.getType());
        assertEquals(-3, readPoint.x);
        assertEquals(4, readPoint.count);
        assertFalse(readPoint.hasY());
        // The empty point has no type bit, yet getType gives DEFORM_UNDO, the value the accessor
        // returns when the field is unset.
        assertFalse(read.points.get(1).hasType());
        assertEquals(DeformType.DEFORM_UNDO, read.points.get(1).getType());
    }
}
