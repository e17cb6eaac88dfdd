/*
 * The caller invokes createTracks first, then packetStarted, consume and packetFinished for each
 * packet. Until the format is known, bytes go into sequenceHeader until the header and an optional
 * first extension are complete. From these a TrackFormat with size, pixel aspect and frame
 * duration is built. Each picture (0) or sequence-header (179) start code ends the previous sample
 * and may open a new one, timed from the latest packet timestamp or extrapolated by
 * frameDurationUs. A GOP start (184) flags the next sample. User data (178) goes to the caption
 * reader when one exists.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

/**
 * Parses a continuous MPEG-2 byte stream and extracts individual frames.
 */
public final class Mpeg2VideoStreamReader implements StreamPayloadReader {
    /**
     * Indexed by frame_rate_code minus one, so codes 1 to 8 are valid. For example, code 4 gives
     * 30000/1001, about 29.97.
     */
    public static final double[] FRAME_RATES = {
            24000d / 1001, 24, 25, 30000d / 1001, 30, 50, 60000d / 1001, 60
    };
    /**
     * Sentinel for an unknown timestamp; it equals Long.MIN_VALUE + 1.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Start-code prefix state carried between consume calls, so a prefix split across buffers is
     * still found.
     */
    public final boolean[] startCodeState;
    public final SequenceHeaderBuffer sequenceHeader;
    public final UserDataBuffer userData;
    public final CaptionReader captionSink;
    public final String containerMimeType;
    public final ParsableByteBuffer userDataParser;
    public SampleOutput output;
    public String formatId;
    public long pendingPtsUs;
    public long currentPtsUs;
    public long frameDurationUs;
    public boolean formatReady;
    public boolean gopStart;
    public boolean startedFrame;
    public boolean prevPictureStart;
    public long totalBytesRead;
    public long lastFrameStart;

    public Mpeg2VideoStreamReader(CaptionReader captionSink, String containerMimeType) {
        this.captionSink = captionSink;
        this.containerMimeType = containerMimeType;
        startCodeState = new boolean[4];
        SequenceHeaderBuffer header = new SequenceHeaderBuffer();
        header.data = new byte[128];
        sequenceHeader = header;
        if (captionSink != null) {
            // User data is buffered only when a caption reader exists; otherwise both fields stay
            // null and every use checks userData first.
            userData = new UserDataBuffer(178);
            userDataParser = new ParsableByteBuffer();
        } else {
            userData = null;
            userDataParser = null;
        }
        pendingPtsUs = TIME_UNSET;
        currentPtsUs = TIME_UNSET;
    }

    @Override
    public final void seek() {
        DescriptorKind.clearPrefixFlags(startCodeState);
        sequenceHeader.isFilling = false;
        sequenceHeader.length = 0;
        sequenceHeader.extensionOffset = 0;
        if (userData != null) {
            userData.reset();
        }
        totalBytesRead = 0;
        startedFrame = false;
        pendingPtsUs = TIME_UNSET;
        currentPtsUs = TIME_UNSET;
    }

    @Override
    public final void createTracks(TrackSink extractorOutput, TrackIdSource idGenerator) {
        // A new id has to be generated before formatId and trackId are read.
        idGenerator.generateNewId();
        idGenerator.ensureInitialized();
        formatId = idGenerator.formatId;
        idGenerator.ensureInitialized();
        output = extractorOutput.track(idGenerator.trackId, 2);
        if (captionSink != null) {
            captionSink.createTracks(extractorOutput, idGenerator);
        }
    }

    @Override
    public final void packetStarted(int bytesRead, long pesTimeUs) {
        // Consumed and reset by the next frame start; an unset value makes that frame's time
        // extrapolated.
        pendingPtsUs = pesTimeUs;
    }

    @Override
    public final void consume(ParsableByteBuffer data) {
        output.getClass();
        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;
        // Running count of every byte sent to output; sample sizes are derived from it and
        // lastFrameStart.
        totalBytesRead += data.bytesLeft();
        // The whole buffer goes to output first, and samples are cut from it afterwards by size
        // and offset.
        output.appendData(data.bytesLeft(), data);
        while (true) {
            // Returns limit when no complete start code remains.
            int startCodeOffset = DescriptorKind.findStartCode(dataArray, offset, limit, startCodeState);
            if (startCodeOffset == limit) {
                break;
            }
            // The byte after the three-byte prefix is the start code value.
            int startCodeValue = data.data[startCodeOffset + 3] & 0xFF;
            // Negative when the prefix began in an earlier buffer. For example, -2 means two
            // prefix bytes are already buffered.
            int lengthToStartCode = startCodeOffset - offset;
            if (!formatReady) {
                if (lengthToStartCode > 0) {
                    sequenceHeader.append(offset, startCodeOffset, dataArray);
                }
                int bytesWrittenPastPosition = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (sequenceHeader.isFilling) {
                    // Removes the prefix bytes already appended, so the header ends right before
                    // this start code.
                    int length = sequenceHeader.length -= bytesWrittenPastPosition;
                    // The header is complete unless this is the first extension start code (181) after it
                    if (sequenceHeader.extensionOffset != 0 || startCodeValue != 181) {
                        sequenceHeader.isFilling = false;
                        String formatId = this.formatId;
                        formatId.getClass();
                        // Trimmed to the exact header length; it becomes the track's
                        // initialization data.
                        byte[] headerData = Arrays.copyOf(sequenceHeader.data, sequenceHeader.length);
                        // Width is 12 bits from byte 4 and the high nibble of byte 5; height is
                        // the low nibble of byte 5 plus byte 6. Example: bytes 0x2D, 0x01, 0xE0
                        // give width 720 and height 480.
                        int width = (headerData[4] & 0xFF) << 4 | (headerData[5] & 0xF0) >> 4;
                        int height = (headerData[5] & 0x0F) << 8 | (headerData[6] & 0xFF);
                        float pixelWidthHeightRatio;
                        // Turns the display aspect code into a pixel ratio. Example: 720x480 with
                        // code 2 gives 4*480/(3*720), about 0.889.
                        switch ((headerData[7] & 0xF0) >> 4) {
                            case 2:
                                pixelWidthHeightRatio = (4 * height) / (3f * width);
                                break;
                            case 3:
                                pixelWidthHeightRatio = (16 * height) / (9f * width);
                                break;
                            case 4:
                                pixelWidthHeightRatio = (121 * height) / (100f * width);
                                break;
                            default:
                                pixelWidthHeightRatio = 1;
                        }
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = formatId;
                        builder.containerMimeType = MimeTypeUtils.normalize(this.containerMimeType);
                        builder.sampleMimeType = MimeTypeUtils.normalize("video/mpeg2");
                        builder.width = width;
                        builder.height = height;
                        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        builder.initializationData = Collections.singletonList(headerData);
                        TrackFormat format = new TrackFormat(builder);

                        long frameDurationUs;
                        int frameRateCodeIndex = (headerData[7] & 0x0F) - 1;
                        if (frameRateCodeIndex < 0 || frameRateCodeIndex >= FRAME_RATES.length) {
                            // Invalid frame rate code: no duration can be derived.
                            frameDurationUs = 0;
                        } else {
                            double frameRate = FRAME_RATES[frameRateCodeIndex];
                            // Rate scaling bits R and N; when they differ, the rate is multiplied
                            // by (R+1)/(N+1). Example: base 30 with R=1 and N=0 gives 60.
                            byte lastByte = headerData[sequenceHeader.extensionOffset + 9];
                            int frameRateEscapeR = (lastByte & 0x60) >> 5;
                            int frameRateEscapeN = (lastByte & 0x1F);
                            if (frameRateEscapeR != frameRateEscapeN) {
                                frameRate = (frameRateEscapeR + 1d) / (frameRateEscapeN + 1) * frameRate;
                            }
                            // Example: 25 fps gives 40,000 µs; 60 fps gives 16,666 µs after
                            // truncation.
                            frameDurationUs = (long) (1E06 / frameRate);
                        }

                        Pair<TrackFormat, Long> formatAndFrameDurationUs = Pair.create(format, frameDurationUs);
                        output.format(formatAndFrameDurationUs.first);
                        this.frameDurationUs = formatAndFrameDurationUs.second;
                        formatReady = true;
                    } else {
                        // The first extension after the header: its offset is stored and filling
                        // continues through it.
                        sequenceHeader.extensionOffset = length;
                        sequenceHeader.append(0, 3, SequenceHeaderBuffer.START_CODE);
                    }
                } else {
                    if (startCodeValue == 179) {
                        // Filling starts only at a sequence header start code.
                        sequenceHeader.isFilling = true;
                    }
                    sequenceHeader.append(0, 3, SequenceHeaderBuffer.START_CODE);
                }
            }

            if (userData != null) {
                int lengthWritten;
                if (lengthToStartCode > 0) {
                    userData.append(offset, startCodeOffset, dataArray);
                    lengthWritten = 0;
                } else {
                    // Prefix bytes already appended to userData, which end() must exclude.
                    lengthWritten = -lengthToStartCode;
                }
                // When a user data segment is complete, it is unescaped in place and passed on
                // with the current frame's timestamp.
                if (userData.end(lengthWritten)) {
                    int unescapedLength = DescriptorKind.unescapeStream(userData.length, (byte[]) userData.buffer);
                    userDataParser.reset(unescapedLength, (byte[]) userData.buffer);
                    captionSink.consume(currentPtsUs, userDataParser);
                }
                if (startCodeValue == 178 && data.data[startCodeOffset + 2] == 1) {
                    userData.start(startCodeValue);
                }
            }

            // Picture and sequence-header start codes both mark sample boundaries.
            if (startCodeValue == 0 || startCodeValue == 179) {
                int bytesLeft = limit - startCodeOffset;
                if (prevPictureStart && formatReady) {
                    long currentPtsUs = this.currentPtsUs;
                    if (currentPtsUs != TIME_UNSET) {
                        // Flag 1 is set only when a GOP start code was seen since the frame began.
                        int bufferFlags = gopStart ? 1 : 0;
                        // Covers bytes from the frame start up to this start code. Example:
                        // totalBytesRead 10,000, lastFrameStart 6,000 and bytesLeft 1,500 give
                        // 2,500 bytes, ending 1,500 bytes before the appended data ends.
                        int size = (int) (totalBytesRead - lastFrameStart) - bytesLeft;
                        output.outputSample(currentPtsUs, bufferFlags, size, bytesLeft, null);
                    }
                }

                // A picture that follows a sequence header does not start a new sample, so the
                // header and that picture share one sample.
                if (!startedFrame || prevPictureStart) {
                    // This is the first packet belonging to a picture.
                    lastFrameStart = totalBytesRead - bytesLeft;
                    long ptsUs = pendingPtsUs;
                    if (ptsUs == TIME_UNSET) {
                        // Example: previous 1,000,000 µs plus 40,000 µs gives 1,040,000 µs.
                        ptsUs = currentPtsUs != TIME_UNSET ? currentPtsUs + frameDurationUs : TIME_UNSET;
                    }
                    currentPtsUs = ptsUs;
                    gopStart = false;
                    pendingPtsUs = TIME_UNSET;
                    startedFrame = true;
                }

                prevPictureStart = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                gopStart = true;
            }

            // Resumes after the prefix; the value byte is rescanned harmlessly.
            offset = startCodeOffset + 3;
        }

        // Bytes after the last start code stay buffered so the next call can continue them.
        if (!formatReady) {
            sequenceHeader.append(offset, limit, dataArray);
        }
        if (userData != null) {
            userData.append(offset, limit, dataArray);
        }
    }

    @Override
    public final void packetFinished(boolean isEndOfInput) {
        output.getClass();
        if (isEndOfInput) {
            // We have all of the data for the current frame.
            int bufferFlags = gopStart ? 1 : 0;
            int size = (int) (totalBytesRead - lastFrameStart);
            output.outputSample(currentPtsUs, bufferFlags, size, 0, null);
        }
    }
}
